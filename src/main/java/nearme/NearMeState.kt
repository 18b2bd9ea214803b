/*
 * Holds the near-me screen's state; distance defaults to 2000.
 */
package nearme

data class NearMeState(
    val state: String? = null,
    val distance: Int = 2000,
)

/*
 * Holds the list of causes shown as results, empty by default.
 */
package app.causes

data class CauseResultsState(
    val causes: List<Any> = emptyList()
)

/*
 * Holds a success flag, a numeric code, an optional message and an item listing id together.
 */
package push

data class ViewCountResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val itemListingId: Int,
)

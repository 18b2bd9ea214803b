/*
 * Holds one trending cause's identifier, display name, optional logo URL and raised total.
 */
package app.cause.inspiration

data class TrendingCauseData(
    val slug: String,
    val name: String,
    val logoUrl: String?,
    val totalRaised: Int
)

/*
 * Holds the fields one trending cause row shows, keyed by slug.
 */
package com.valdadex.valdadex.screens.cause.inspiration

data class TrendingCauseData(
    val slug: String,
    val name: String,
    val logoUrl: String?,
    val totalRaised: Int,
)

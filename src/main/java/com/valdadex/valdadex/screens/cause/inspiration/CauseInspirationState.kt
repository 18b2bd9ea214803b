/*
 * Immutable screen state: the amount raised, zero by default, and the trending causes, empty by
 * default.
 */
package com.valdadex.valdadex.screens.cause.inspiration

data class CauseInspirationState(
    val totalRaised: Int = 0,
    val trending: List<TrendingCauseData> = emptyList()
)

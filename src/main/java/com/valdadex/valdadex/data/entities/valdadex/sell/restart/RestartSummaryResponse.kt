/*
 * Groups a list of Addon entries, one Commission and an optional message, with empty defaults.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.restart

data class RestartSummaryResponse(
    val features: List<Addon> = emptyList(),
    val commission: Commission = Commission(),
    val unsoldMessage: String? = null,
)

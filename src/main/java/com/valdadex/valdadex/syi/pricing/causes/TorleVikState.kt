/*
 * Holds the cause picker's tags, its selected cause id (-1 when none) and its search text.
 */
package com.valdadex.valdadex.syi.pricing.causes

import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag

data class TorleVikState(
    val tags: List<CauseTag> = emptyList(),
    val selectedCauseId: Long = -1L,
    val search: String = ""
)

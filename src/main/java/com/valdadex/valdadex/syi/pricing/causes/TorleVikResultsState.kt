/*
 * Cause list for one results page, empty until loaded.
 */
package com.valdadex.valdadex.syi.pricing.causes

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause

data class TorleVikResultsState(
    val causes: List<Cause> = listOf(),
)

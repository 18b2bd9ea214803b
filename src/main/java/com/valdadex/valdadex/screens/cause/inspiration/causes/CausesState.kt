/*
 * Immutable state for the causes screen: count, tags, search text and sort order, all defaulted so
 * an empty state needs no arguments.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag

data class CausesState(
    val causeCount: Int = 0,
    val tags: List<CauseTag> = emptyList(),
    val search: String = "",
    val sorting: CauseSorting = CausesViewModel.DEFAULT_CAUSE_SORTING
)

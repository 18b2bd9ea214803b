/*
 * Holds event item states split into live, upcoming and ended lists, plus one shared action
 * callback.
 */
package com.valdadex.valdadex.screens.live

data class LiveEventSections(
    val live: List<LiveEventItemState> = emptyList(),
    val coming: List<LiveEventItemState> = emptyList(),
    val ended: List<LiveEventItemState> = emptyList(),
    val actions: (LiveEventAction) -> Unit = {}
)

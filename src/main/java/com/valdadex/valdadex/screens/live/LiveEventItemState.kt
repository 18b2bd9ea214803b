/*
 * Immutable UI state for one live event row. Every field has a default, so an empty instance can
 * be built; both dates default to the moment of creation. The three flags are derived from state
 * alone, so at most one of them is true and all are false for UNKNOWN.
 */
package com.valdadex.valdadex.screens.live

import com.valdadex.valdadex.models.live.LiveEventState
import java.util.Date

data class LiveEventItemState(
    val eventId: String = "",
    val bambuserShowId: String = "",
    val title: String = "",
    val description: String = "",
    val start: Date = Date(),
    val end: Date = Date(),
    val image: String = "",
    val itemListingCount: Int = 0,
    val viewerCount: Int = 0,
    val hasReminder: Boolean = false,
    val state: LiveEventState = LiveEventState.UNKNOWN
) {
    val isLive: Boolean
        get() = state == LiveEventState.LIVE

    val isComing: Boolean
        get() = state == LiveEventState.COMING

    val isEnded: Boolean
        get() = state == LiveEventState.ENDED
}

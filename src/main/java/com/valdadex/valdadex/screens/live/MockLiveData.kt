/*
 * Fixed sample lists of LiveEventItemState, one for each of the live, coming and ended groups.
 * Each list is built once, when the object is first accessed, and never changes afterwards.
 */
package com.valdadex.valdadex.screens.live

import com.valdadex.valdadex.models.live.LiveEventState
import java.util.Date

object MockLiveData {
    /**
     * One LIVE item whose window runs from 3600000 ms (one hour) before to one hour after the
     * clock reading taken at object init. For example, if first accessed at 12:00 it spans 11:00
     * to 13:00. Because it is not recomputed, after 13:00 the window lies in the past while state
     * still says LIVE.
     */
    val live = listOf(
        LiveEventItemState(
            id = "12",
            eventId = "12",
            title = "Live 1",
            startTime = Date(System.currentTimeMillis() - 3600000),
            endTime = Date(System.currentTimeMillis() + 3600000),
            thumbnailUrl = "https://images.example/live/thumbnail.jpg",
            state = LiveEventState.LIVE
        ),
    )

    /**
     * Seven COMING items that share id and eventId "11" and differ only in title. None of them
     * sets startTime or endTime, so those come from the constructor's defaults.
     */
    val coming = listOf(
        LiveEventItemState(
            id = "11",
            eventId = "11",
            title = "Coming 1",
            thumbnailUrl = "https://images.example/live/thumbnail.jpg",
            state = LiveEventState.COMING
        ),
        LiveEventItemState(
            id = "11",
            eventId = "11",
            title = "Coming 2",
            thumbnailUrl = "https://images.example/live/thumbnail.jpg",
            state = LiveEventState.COMING
        ),
        LiveEventItemState(
            id = "11",
            eventId = "11",
            title = "Coming 3",
            thumbnailUrl = "https://images.example/live/thumbnail.jpg",
            state = LiveEventState.COMING
        ),
        LiveEventItemState(
            id = "11",
            eventId = "11",
            title = "Coming 4",
            thumbnailUrl = "https://images.example/live/thumbnail.jpg",
            state = LiveEventState.COMING
        ),
        LiveEventItemState(
            id = "11",
            eventId = "11",
            title = "Coming 5",
            thumbnailUrl = "https://images.example/live/thumbnail.jpg",
            state = LiveEventState.COMING
        ),
        LiveEventItemState(
            id = "11",
            eventId = "11",
            title = "Coming 6",
            thumbnailUrl = "https://images.example/live/thumbnail.jpg",
            state = LiveEventState.COMING
        ),
        LiveEventItemState(
            id = "11",
            eventId = "11",
            title = "Coming 7",
            thumbnailUrl = "https://images.example/live/thumbnail.jpg",
            state = LiveEventState.COMING
        )
    )

    /**
     * A single ENDED item, built the same way as the coming ones.
     */
    val ended = listOf(
        LiveEventItemState(
            id = "11",
            eventId = "11",
            title = "Ended 1",
            thumbnailUrl = "https://images.example/live/thumbnail.jpg",
            state = LiveEventState.ENDED
        ),
    )

}

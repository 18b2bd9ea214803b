/*
 * Callbacks through which LiveHeader passes refresh requests and title, share, watch and reminder
 * clicks to its host, with the live id or prepared event data.
 */
package com.valdadex.valdadex.screens.listing.components

import com.valdadex.valdadex.screens.live.details.ShareEventData
import com.valdadex.valdadex.screens.live.details.WatchEventData

interface LiveHeaderListener {
    fun onLiveRefresh()
    fun onLiveWatchRecording(eventData: WatchEventData)
    fun onLiveShareButtonClick(eventData: ShareEventData)
    fun onLiveTitleClicked(eventId: String)
    fun onAddReminderClick(eventId: String)
    fun onRemoveReminderClick(eventId: String)
}

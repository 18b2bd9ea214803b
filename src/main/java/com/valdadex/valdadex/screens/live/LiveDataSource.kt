/*
 * Contract for live event data: a live-status flow, flows of single and locally stored events, and
 * suspend fetches for the full list or one event.
 */
package com.valdadex.valdadex.screens.live

import com.valdadex.valdadex.models.live.LiveEvent
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface LiveDataSource {

    fun getIsLive(): Flow<Boolean>

    fun getLiveEvent(liveId: String): Flow<Resource<LiveEvent>>

    fun getLiveEventsLocal(): Flow<Resource<List<LiveEvent>>>

    suspend fun fetchLiveEvents(): Resource<List<LiveEvent>>

    suspend fun fetchLiveEvent(eventId: String): Resource<LiveEvent>
}

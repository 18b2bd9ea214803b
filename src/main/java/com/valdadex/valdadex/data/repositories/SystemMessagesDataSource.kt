/*
 * Contract for system messages: an observable Flow of Resource-wrapped lists, a one-shot fetch,
 * and a dismiss call that takes a message type string.
 */
package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.models.user.SystemMessage
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface SystemMessagesDataSource {

    val systemMessages: Flow<Resource<List<SystemMessage>>>

    suspend fun fetchSystemMessages(): Resource<List<SystemMessage>>
    suspend fun postDismissSwishMessage(systemMessageType: String)
}

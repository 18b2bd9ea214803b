/*
 * Declares a suspending, nullable lookup of a chat message by string id.
 */
package com.valdadex.valdadex.models.messaging

interface ChatMessageDataSource {
    suspend fun getChatMessageFromId(id: String): ChatMessage?
}

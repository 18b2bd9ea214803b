package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.Realm

class ChatMessageRepository(private val realm: Realm) : ChatMessageDataSource {
    /**
     * Passes the realm lookup result through unchanged, including null.
     */
    override suspend fun getChatMessageFromId(id: String) = realm.chatMessageFindByIdOrNull(id)
}

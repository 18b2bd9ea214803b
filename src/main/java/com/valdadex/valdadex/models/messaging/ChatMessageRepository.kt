package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.Realm as j_2

class ChatMessageRepository(private val realm: j_2) : ChatMessageDataSource {
    /**
     * Passes the realm lookup result through unchanged, including null.
     */
    override suspend fun getChatMessageFromId(id: String) = realm.chatMessageFindByIdOrNull(id)
}

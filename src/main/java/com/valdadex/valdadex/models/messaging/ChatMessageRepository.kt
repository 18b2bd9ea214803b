package com.valdadex.valdadex.models.messaging

import Aj.j_2

class ChatMessageRepository(private val realm: j_2) : ChatMessageDataSource {
    /**
     * Passes the j_2 lookup result through unchanged, including null.
     */
    override suspend fun getChatMessageFromId(id: String) = realm.chatMessageFindByIdOrNull(id)
}

/*
 * Turns a flow of chat message lists into a flow of message id and text lists. Collecting it
 * collects the upstream and routes every list through MessageDtoCollector, so each upstream batch
 * yields exactly one downstream batch.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessageId
import com.valdadex.valdadex.models.messaging.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageDtoFlow(
    private val upstream: Flow<List<ChatMessage>>
) : Flow<List<TranslateMessageId>> {

    override suspend fun collect(collector: FlowCollector<List<TranslateMessageId>>) {
        upstream.collect(MessageDtoCollector(collector))
    }
}

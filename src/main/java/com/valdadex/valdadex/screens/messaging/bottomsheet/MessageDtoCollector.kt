/*
 * Maps each emitted batch of chat messages to pairs of message id and text and passes the whole
 * batch downstream, keeping the messages in their original order.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessageId
import com.valdadex.valdadex.models.messaging.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
class MessageDtoCollector(
    private val collector: FlowCollector<List<TranslateMessageId>>
) : FlowCollector<List<ChatMessage>> {

    override suspend fun emit(value: List<ChatMessage>) {
        // A null text becomes an empty string, so the output always has one entry for each input
        // message.
        collector.emit(value.map { TranslateMessageId(it.messageId, it.text ?: "") })
    }
}

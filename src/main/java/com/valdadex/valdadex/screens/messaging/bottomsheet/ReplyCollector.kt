/*
 * Keeps only the messages in each batch that the view model reports as having content. It builds a
 * display item for the given thread from each one and emits the resulting list downstream.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.chat2.MessageItem
import com.valdadex.valdadex.models.messaging.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
class ReplyCollector(
    private val collector: FlowCollector<List<MessageItem>>,
    private val viewModel: MessagingBottomSheetViewModel,
    private val threadId: String
) : FlowCollector<List<ChatMessage>> {

    override suspend fun emit(value: List<ChatMessage>) {
        collector.emit(
            value.filter { viewModel.hasContentStatic(it) }
                .mapNotNull {
                    // Messages whose builder result is null are dropped, so the output can be
                    // shorter than the input.
                    viewModel.buildMessageItemStatic(it, threadId)
                }
        )
    }
}

/*
 * Turns a flow of chat message lists into a flow of display items for one thread. Each collection
 * subscribes to the upstream and passes every list through a ReplyCollector that shares this view
 * model and thread id.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.chat2.MessageItem
import com.valdadex.valdadex.models.messaging.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
class ReplyFlow(
    private val upstream: Flow<List<ChatMessage>>,
    private val viewModel: MessagingBottomSheetViewModel,
    private val threadId: String
) : Flow<List<MessageItem>> {

    override suspend fun collect(collector: FlowCollector<List<MessageItem>>) {
        upstream.collect(ReplyCollector(collector, viewModel, threadId))
    }
}

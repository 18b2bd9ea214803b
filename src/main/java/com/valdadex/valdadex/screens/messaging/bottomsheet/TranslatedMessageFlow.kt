/*
 * Turns a flow of chat message lists into a flow of translation requests. Each collection
 * subscribes to the upstream and routes every list through a TranslatedMessageCollector, which
 * filters by language and caps text length.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessageId
import com.valdadex.valdadex.models.messaging.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
class TranslatedMessageFlow(
    private val upstream: Flow<List<ChatMessage>>,
    private val viewModel: MessagingBottomSheetViewModel
) : Flow<List<TranslateMessageId>> {

    override suspend fun collect(collector: FlowCollector<List<TranslateMessageId>>) {
        upstream.collect(TranslatedMessageCollector(collector, viewModel))
    }
}

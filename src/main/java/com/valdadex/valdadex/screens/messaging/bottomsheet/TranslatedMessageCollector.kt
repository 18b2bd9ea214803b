/*
 * Builds translation requests from each message batch. It keeps the messages that the view model
 * does not report as being in the current language, caps their text length and emits them as pairs
 * of message id and text.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessageId
import com.valdadex.valdadex.models.messaging.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

class TranslatedMessageCollector(
    private val collector: FlowCollector<List<TranslateMessageId>>,
    private val viewModel: MessagingBottomSheetViewModel
) : FlowCollector<List<ChatMessage>> {

    override suspend fun emit(value: List<ChatMessage>) {
        collector.emit(
            value.filter {
                !viewModel.isCurrentLanguageStatic(it.translatedTextLanguageCode)
            }.map {
                var text = it.text ?: ""
                // Texts longer than 7000 characters are cut to their first 7000 plus an ellipsis,
                // so 7500 characters become 7001. A null text becomes an empty string.
                if (text.length > 7000) {
                    text = text.substring(0, 7000) + "…"
                }
                TranslateMessageId(it.messageId, text)
            }
        )
    }
}

/*
 * Collects batches of message id and text pairs and joins their texts with single spaces, so "hi"
 * and "there" become "hi there". When the joined text is not empty, it asks the view model to
 * detect its language and then cancels the supplied scope.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessageId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
class JoinedTextCollector(
    private val viewModel: MessagingBottomSheetViewModel,
    private val scope: CoroutineScope
) : FlowCollector<List<TranslateMessageId>> {

    override suspend fun emit(value: List<TranslateMessageId>) {
        handleMessages(value)
    }

    private suspend fun handleMessages(value: List<TranslateMessageId>) {
        val fullText = value.joinToString(" ", transform = MessageTextSelector::invoke)
        if (fullText.isNotEmpty()) {
            viewModel.detectLanguageStatic(fullText)
            // Cancelling the scope ends this collection when it runs inside that scope, so
            // language detection runs on the first batch with text.
            scope.cancel()
        }
    }
}

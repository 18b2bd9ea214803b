/*
 * Runs a message search for a query. It converts the matching messages into display items for one
 * thread and streams each resulting list into the chat state's messages.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

@Suppress("FunctionName")
class SearchCoroutine(
    private val query: String,
    private val viewModel: MessagingBottomSheetViewModel,
    private val threadId: String
) {

    suspend operator fun invoke() {
        // An empty query does nothing, so the current messages stay as they are.
        if (query.isNotEmpty()) {
            viewModel.getMessagingRepository().searchMessages(query)
                .let {
                    ReplyFlow(it, viewModel, threadId)
                }
                .let {
                    viewModel.collectAndSetState(it, ChatStateUpdater::invoke)
                }
        }
    }
}

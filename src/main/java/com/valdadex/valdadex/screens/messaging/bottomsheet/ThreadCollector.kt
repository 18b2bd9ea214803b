/*
 * Handles the current thread for a listing. With no thread, it asks the repository to load one
 * using the listing id from state and the given key. With a thread that has an id, it makes a
 * fixed series of view model calls that connect chat, identify the language, and open the thread
 * and listing. It then posts a reply and starts observing listings for the current user.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.chat2.ChatState
import com.valdadex.valdadex.models.messaging.MessageThread
import kotlinx.coroutines.flow.FlowCollector

class ThreadCollector(
    private val viewModel: MessagingBottomSheetViewModel,
    private val key: String
) : FlowCollector<MessageThread?> {

    override suspend fun emit(value: MessageThread?) {
        handleThread(value)
    }

    private suspend fun handleThread(value: MessageThread?) {
        val thread = value
        if (thread == null) {
            viewModel.getMessagingRepository().loadThreadForItem(
                (viewModel.getState() as ChatState).itemListingDetails.id,
                key
            )
            // Returns after requesting the load, so nothing is opened until a thread is emitted.
            return
        }
        val threadId = thread.threadId
        // A thread without an id is ignored, because every later call needs that id.
        if (threadId.isNullOrEmpty()) return
        val item = thread.itemListing
        val purchaseIdLong = item?.transaction?.purchaseId
        // A missing purchase id is passed to connectChatStatic as an empty string, while a
        // purchase id of 42 becomes "42"; the open-listing call still gets the raw Long, or null.
        val purchaseId = purchaseIdLong?.toString() ?: ""

        viewModel.connectChatStatic(threadId, purchaseId)
        viewModel.identifyThreadLanguageStatic(threadId)
        viewModel.openThreadStatic(thread)
        viewModel.openItemListingStatic(item)
        viewModel.openListingWithTimeStatic(item, purchaseIdLong)
        // Falls back to "und" when the thread has no identified language code.
        viewModel.postReplyStatic(threadId, thread.identifiedLanguageCode ?: "und")
        viewModel.observeListingsStatic(
            threadId,
            (viewModel.getState() as ChatState).userId
        )
    }
}

/*
 * Declares what a thread-list controller must support: starting with a filter, stopping, changing
 * a thread's archived flag with an optional callback, and reacting to the last visible item and
 * item count on scroll.
 */
package com.valdadex.valdadex.firestore

import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.screens.messaging.threads.ThreadsAdapter

interface ThreadsController {
    fun onStart(filter: ThreadsAdapter.FilterType)
    fun onStop()
    fun updateIsThreadArchived(thread: MessageThread, callback: ValdadexCallback? = null)
    fun onScrolled(lastVisibleItem: Int, itemsCount: Int)
}

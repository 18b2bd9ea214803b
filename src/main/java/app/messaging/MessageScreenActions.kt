package app.messaging

import com.valdadex.valdadex.screens.messaging.threads.ThreadsAdapter

/**
 * Kotlin form of MessageScreenActions.java (that file declares the suspend members in their
 * compiled Continuation form, which Kotlin callers cannot call); keep the .java out of the build.
 */
interface MessageScreenActions {

    suspend fun markRead(read: Boolean, threadId: String): Boolean

    suspend fun deleteThread(threadId: String): Boolean

    fun scrollToPosition(position: Int, itemCount: Int)

    suspend fun sendReply(itemId: String, userId: String, message: String, forwardItem: Boolean): CharSequence?

    fun onStop()

    fun setCallback(callback: MessageCallback?)

    fun setListener(filter: ThreadsAdapter.FilterType)
}

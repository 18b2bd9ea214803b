/*
 * Declares message-thread calls, mostly keyed by string thread ids. getMessageById is the
 * exception: it takes a Long purchase-order id and a type string.
 */
package app.data

import app.core.ResultState
import com.google.mlkit.nl.languageid.IdentifiedLanguage
import com.valdadex.valdadex.data.entities.valdadex.messaging.AddMessageBody
import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessageId
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageThread
import kotlinx.coroutines.flow.Flow

/**
 * Message threads. Flow methods stream updates; the others are suspend calls.
 */
interface MessageRepository {
    fun observeThreads(threadId: String): Flow<List<ChatMessage>>

    fun observeThread(threadId: String): Flow<MessageThread?>

    /**
     * languageCode has a default but comes before limit, which has none, so a caller keeping the
     * default must pass limit by name.
     */
    fun getMessagesForThreadExcludingMe(threadId: String, languageCode: String = "", limit: Int): Flow<List<ChatMessage>>

    /**
     * The Flow itself is nullable, so callers must null-check the result before collecting it.
     */
    suspend fun getMessageById(purchaseOrderId: Long, type: String): Flow<ResultState<TransactionResponseData?>>?

    suspend fun markThreadRead(threadId: String)

    suspend fun deleteThread(threadId: String): String

    suspend fun blockUser(threadId: String): MessageThread?

    suspend fun addMessage(token: String, body: AddMessageBody): ResultState<Unit>

    suspend fun getUnreadCount(threadId: String, userId: Int): Boolean

    /**
     * Returns an ML Kit IdentifiedLanguage wrapped in a ResultState.
     */
    suspend fun createThread(threadId: String, text: String): ResultState<IdentifiedLanguage>

    suspend fun sendReply(itemId: Int, threadId: String)

    /**
     * Not a suspend call; work happens only when the returned Flow is collected.
     */
    fun updateThreadLabels(threadId: String, messagesWithId: List<TranslateMessageId>): Flow<ResultState<Unit>>
}

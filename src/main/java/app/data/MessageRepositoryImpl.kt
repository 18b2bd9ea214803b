/*
 * Bridges the remote messaging API and the local Realm database for message threads, offers and
 * translations. Reads mostly delegate to the local query object, passing its flows through or
 * narrowing them. Network calls run through callWithAuth or callWithRetry from BaseDataSource and
 * yield ResultState values. Successful payloads are unwrapped from ValdadexBaseResponse and
 * written back into Realm inside safeWrite blocks, so observers of the local flows pick up the
 * changes. The two network flows emit LoadingState before the call and then, for a success or
 * error result, the matching state.
 */
package app.data

import api.GsonObjectWrapper
import app.core.ResultState
import app.network.ValdadexApi
import app.prefs.ItemListingQueries
import app.prefs.MessageRepository
import app.realm.util.safeWrite
import com.google.mlkit.nl.languageid.IdentifiedLanguage
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.messaging.AddMessageBody
import com.valdadex.valdadex.data.entities.valdadex.messaging.Offers
import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessage
import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessageId
import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessagesData
import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessagesBody
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.purchaseV2
import com.valdadex.valdadex.models.makeoffer.counterOffer
import com.valdadex.valdadex.models.makeoffer.purchaseOffer
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageThread
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import push.AccountManager

class MessageRepositoryImpl
@Inject constructor(
    private val remote: ValdadexApi,
    private val local: MessageRepository,
    private val itemListingDao: ItemListingQueries,
    private val languageRepository: LanguageRepository,
    private val realm: Realm,
    private val accountManager: AccountManager,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), app.data.MessageRepository {

    override suspend fun markThreadRead(threadId: String) {
        local.findPurchaseOffer(threadId)
    }

    override fun getMessagesForThreadExcludingMe(
        threadId: String,
        languageCode: String,
        limit: Int
    ): Flow<List<ChatMessage>> {
       return local.observeMessagesForLanguage(threadId, languageCode, limit)
    }

    // Creates or overwrites the local thread record for a listing already stored in Realm, taking
    // the other user and title from that listing.
    override suspend fun sendReply(itemId: Int, threadId: String) {
        realm.safeWrite {
            // Without a stored listing there is nothing to attach the thread to
            val item = query<ItemListing>("id == $0", itemId).first().find() ?: return@safeWrite

            val thread = MessageThread().apply {
                this.threadId = threadId
                itemListing = item
                otherUser = item.seller
                threadTitle = item.title
            }

            // UpdatePolicy.ALL makes copyToRealm update an existing object with the same primary
            // key instead of failing, so calling this twice for one thread is allowed.
            copyToRealm(thread, UpdatePolicy.ALL)
        }
    }

    // Always returns a success state holding the detection result, even when no thread matches
    // threadId and nothing is written.
    override suspend fun createThread(threadId: String, text: String): ResultState<IdentifiedLanguage> {
        // We need to detect the language
        val language = languageRepository.detectLanguage(text)

        // Store the detected language on the thread, or "und" when the detection is not confident enough
        realm.safeWrite {
            this.query<MessageThread>("threadId == $0", threadId).first().find()?.apply {
                // Only a confidence of 0.9 or more keeps the detected tag; for example 0.85 stores
                // "und", while 0.9 stores the tag itself.
                identifiedLanguageCode = if (language.confidence >= 0.9f) {
                    language.languageTag
                } else "und"
            }
        }

        return ResultState.SuccessState(language)
    }

    // The success payload is replaced by Unit; loading and error states are passed through
    // unchanged by the cast.
    override suspend fun addMessage(token: String, body: AddMessageBody): ResultState<Unit> = callWithAuth {
        remote.addMessage(
            headers = mapOf("x-firebase-token" to token),
            body = body
        )
    }.let { if (it is ResultState.SuccessState) ResultState.SuccessState(Unit) else it as ResultState<Unit> }

    // Fetches the offers between the two parties of a thread and stores them locally; returns true
    // only when the offers were fetched and written, false for a missing thread, listing or
    // numeric other-user id, or a failed call.
    override suspend fun getUnreadCount(threadId: String, userId: Int): Boolean {
        // blockUser only looks the thread up locally here; it does not change anything.
        val thread = blockUser(threadId)

        if(thread==null) {
            return false
        }

        val itemId = thread.itemListing?.id ?: return false
        var buyerUserId = 0
        var sellerUserId = 0
        if(thread.itemListing?.seller?.isMe == true) {
            buyerUserId = thread.otherUserId.toIntOrNull() ?: return false
            sellerUserId = userId
        }
        else {
            buyerUserId = userId
            sellerUserId = thread.otherUserId.toIntOrNull() ?: return false
        }

        val result = withContext(
            Dispatchers.IO) {
            callWithRetry {
                remote.getOffers(
                    itemId, buyerUserId, sellerUserId
                )
            }

        }

        if(result !is ResultState.SuccessState) {
            return false
        }

        // A success whose payload is not a ValdadexBaseResponse with data is treated like a
        // failure and returns false before anything is written.
        val offers = (result.data as? ValdadexBaseResponse<Offers>)?.data ?: return false

        realm.safeWrite {
            for(purchaseOffer in offers.purchaseOffers) {
                purchaseOffer(
                    json = GsonObjectWrapper(
                        purchaseOffer
                    )
                )
            }
        }

        // Counter offers are stored in a second transaction after all purchase offers, each one
        // also carrying the response-wide flag for whether the buyer may make a new purchase
        // offer.
        realm.safeWrite {
            for(counterOffer in offers.counterOffers) {
                counterOffer(
                    json = GsonObjectWrapper(
                        counterOffer
                    ),
                    canBuyerMakeNewPurchaseOffer = offers.canBuyerMakeNewPurchaseOffer
                )
            }
        }

        return true
    }

    override fun observeThread(threadId: String): Flow<MessageThread?> {
        // The local query yields a list; an empty list becomes null.
        return local.observeThread(threadId).map { it.firstOrNull() }
    }

    // Returns the id of a newly created replacement thread, or an empty string when the thread is
    // unknown, its listing or other user lacks a positive id, or no current user is signed in.
    override suspend fun deleteThread(threadId: String): String {
        val thread = local.findThread(threadId) ?: return ""

        var updatedThreadId = ""

        // -1 stands for no signed-in user and fails the myId > 0 check below, so no thread is
        // created.
        val myId = accountManager.getCurrentUser()?.userId ?: -1

        realm.safeWrite {
            // The thread read outside the transaction is not writable; findLatest fetches its live
            // version inside the write, and null means it no longer exists.
            findLatest(thread)?.apply latest@{
                val listingId = itemListing?.id ?: -1
                val otherUserId = otherUser?.id ?: -1

                // Both ids must be positive because the new thread id is built from the item id
                // and both user ids.
                if(listingId > 0 && otherUserId > 0) {
                    /*
                        Thread ID includes item Id and user ids of user and otherUser
                     */

                    if(myId > 0) {
                        updatedThreadId =
                            MessageThread.getEstimatedThreadId(
                                itemListing?.id ?: -1,
                                myId,
                                otherUserId = otherUserId
                            )



                        // Create a new thread for the new id
                        copyToRealm(MessageThread().apply {
                            // The original thread is left in place; only a new record with the
                            // computed id and copied listing, user and title is written.
                            this.threadId = updatedThreadId
                            itemListing = this@latest.itemListing
                            otherUser = this@latest.otherUser
                            threadTitle = this@latest.threadTitle
                        }, UpdatePolicy.ALL)
                    }
                }
            }
        }

        return updatedThreadId
    }

    override fun observeThreads(threadId: String): Flow<List<ChatMessage>> {
        return local.observeMessages(threadId)
    }

    override suspend fun blockUser(threadId: String): MessageThread? {
        return local.findThread(threadId)
    }

    override fun updateThreadLabels(
        threadId: String,
        messagesWithId: List<TranslateMessageId>
    ): Flow<ResultState<Unit>> = flow {
        emit(ResultState.LoadingState)

        val translateMessages = callWithAuth {
            val messages = mutableListOf<TranslateMessage>()

            messagesWithId.forEach {
                messages += TranslateMessage(
                    it.text
                )
            }

            remote.translateMessages(
                TranslateMessagesBody(
                    messages = messages
                )
            )
        }

        if(translateMessages !is ResultState.SuccessState) {
            when(translateMessages) {
                is ResultState.ErrorState -> {
                    emit(
                        ResultState.ErrorState(
                            errorMessage = translateMessages.message,
                            errorCode = translateMessages.code
                        )
                    )
                }
                else -> {
                    // Any non-success, non-error result re-emits LoadingState and ends the flow
                    // without a final state.
                    emit(ResultState.LoadingState)
                }
            }

            return@flow
        }

        val data = (translateMessages.data as? ValdadexBaseResponse<TranslateMessagesData>)?.data
        val translatedMessages = data?.messages ?: listOf()

        val threadFromDb = local.findThread(threadId)

        // Translations are only stored when the response language differs, ignoring case, from the
        // thread's detected language; a missing thread and a missing language code compare equal
        // and skip the write.
        if(!threadFromDb?.identifiedLanguageCode.equals(data?.languageCode, ignoreCase = true))
        {
            realm.safeWrite {
                // Results are matched to requests by position, so the response list must keep the
                // order and length of messagesWithId; messages not found locally are skipped.
                messagesWithId.forEachIndexed { index, translateMessageId ->
                    val message = query<ChatMessage>("messageId == $0", translateMessageId.messageId).first().find()

                    message?.apply {
                        translatedText = translatedMessages[index].text
                        // Without response data the language code is stored as an empty string.
                        translatedTextLanguageCode = data?.languageCode ?: ""
                        translationProvider = data?.translationProvider
                    }
                }
            }
        }

        emit(ResultState.SuccessState(Unit))
    }

    // Loads a purchase order transaction of the given type, stores it as a purchase record, and
    // emits a null success or the error; other results emit nothing after LoadingState.
    override suspend fun getMessageById(purchaseOrderId: Long, type: String): Flow<ResultState<TransactionResponseData?>>? = flow {
        emit(ResultState.LoadingState)

        val transaction = callWithAuth {
            remote.getPurchaseOrderTransaction(
                purchaseOrderId, type
            )
        }

        realm.safeWrite {
            // The payload is turned into a string and parsed again so it can be passed as a
            // GsonObjectWrapper to purchaseV2.
            val data = (transaction.data as? ValdadexBaseResponse<*>)?.data.toString()

            val gsonData = GsonObjectWrapper.parse(data)

            purchaseV2(
                json = gsonData,
                accountManager = accountManager
            )
        }

        when(transaction) {
            is ResultState.SuccessState -> {
                emit(ResultState.SuccessState(null))
            }
            is ResultState.ErrorState -> {
                emit(ResultState.ErrorState(transaction.message, transaction.code))
            }
            else -> {}
        }
    }
}

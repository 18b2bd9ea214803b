/*
 * Persists chat messages as Realm objects and builds them from two sources. A locally composed
 * send marks the message SENDING and unsynchronized. Server data, either a Firestore document or a
 * map returned by a cloud function, marks it synchronized and fills type-specific fields. Every
 * builder looks the message up by messageId through getOrCreate, so later data for the same id
 * updates one stored object. The MutableRealm extensions reload the object with findLatest before
 * changing its send state or failure reason, while plain methods and the companion expose those
 * writes and builders to realm-java callers through javaRealmWrite; the remaining extensions turn
 * a stored message into display text.
 */
package com.valdadex.valdadex.models.messaging

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.google.android.gms.tasks.Task
import com.valdadex.valdadex.models.makeoffer.CounterOffer
import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import com.valdadex.valdadex.models.user.User

import app.realm.util.RealmInstantToDate

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

import java.io.File
import java.net.UnknownHostException
import java.util.Date

import resources.R

import push.Clock as ServerTimeManager
import io.realm.kotlin.Realm
import realm.RealmWriteScope
import app.core.AppFonts
import app.core.CurrencyFormatter
import app.core.MapWrapper
import app.core.TimeFormatter
import app.core.runQueryOnIo as awaitFind
import app.core.forEachItem
import app.core.getOrCreate
import app.resources2.ResourceIds2
import app.text2.StyledText
import com.google.firebase.firestore.DocumentSnapshot
import com.valdadex.valdadex.models.makeoffer.counterOffer
import com.valdadex.valdadex.models.makeoffer.purchaseOffer
import com.valdadex.valdadex.models.user.user
import android.text.SpannableString
import push.Clock as ServerClock

/**
 * State and type are stored as enum names in strings and read back through messageState and
 * messageType.
 */
class ChatMessage : RealmObject {
    @PrimaryKey
    var messageId: String = ""
    var failureReason: String? = null
    var imageURL: String? = null
    var localImageURL: String? = null
    var purchaseOffer: PurchaseOffer? = null
    var counterOffer: CounterOffer? = null
    var sender: User? = null
    var state: String? = null
    var text: String? = null

    var thread: MessageThread? = null
    var threadId: String? = null
    var thumbnailImageURL: String? = null
    var translatedText: String? = null
    var translatedTextLanguageCode: String? = null

    var translationProvider: String? = null
    var type: String? = null
    var isSenderCustomerService: Boolean = false
    var actions: RealmList<MessageAction> = realmListOf()
    /**
     * Stored timestamps, exposed as Date through createdAt and deletedAt.
     */
    private var _createdAt: RealmInstant?
    private var _deletedAt: RealmInstant?

    enum class State {
        SENDING,
        SENT,
        READ,
        FAILED_CREATE,
        FAILED_UPLOAD;

        // Only the two FAILED_ states count; setState keeps failureReason just for these.
        val isFailure: Boolean
            get() = this == FAILED_CREATE || this == FAILED_UPLOAD
    }

    /**
     * True once the message has been built from server data and false while a locally sent one is
     * pending; chatMessageCleanUpSending uses it to pick FAILED_UPLOAD over FAILED_CREATE.
     */
    var isSynchronized: Boolean = false

    /**
     * New objects get the device's current instant; the builders below overwrite createdAt with
     * the server clock or the server's value.
     */
    init {
        this._createdAt = io.realm.kotlin.types.RealmInstant.now()
        this._deletedAt = null
    }

    // Unknown stored values fall back to SENDING
    val messageState: State?
        get() = try {
            // A null state yields null, not SENDING; only a non-null name that valueOf rejects
            // reaches the catch.
            this.state?.let {
                State.valueOf(it)
            }
        } catch (e: Exception) {
            State.SENDING
        }

    enum class Type {
        TEXT,
        IMAGE,
        COUNTER_OFFER_CREATED,
        COUNTER_OFFER_ACCEPTED,
        COUNTER_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_BUYER,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_MARKED_AS_UNAVAILABLE,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_RESTARTED,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_BUY_IT_NOW,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_OTHER_OFFER,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SELLER,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SYSTEM,
        PURCHASE_OFFER_CREATED,
        PURCHASE_OFFER_ACCEPTED,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_SELLER,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_MARKED_AS_UNAVAILABLE,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_RESTARTED,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_BUY_IT_NOW,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_OTHER_OFFER,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SELLER,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SYSTEM,
    }

    // Unknown stored values fall back to TEXT
    val messageType: Type?
        get() = try {
            // A null type yields null; an unrecognised name becomes TEXT, so the server builder's
            // when treats it as a text message.
            this.type?.let {
                Type.valueOf(it)
            }
        } catch (e: Exception) {
            Type.TEXT
        }

    @Ignore
    var createdAt: Date? by RealmInstantToDate(this::_createdAt)

    @Ignore
    var deletedAt: Date? by RealmInstantToDate(this::_deletedAt)

    val localImageUri: Uri?
        get() = localImageURL?.let {
            val file = File(it)
            // An existing file path gives a file Uri; any other string is parsed as a URI as it
            // stands.
            if (file.exists()) Uri.fromFile(file) else Uri.parse(localImageURL)
        }

    /**
     * Returns null when no bundle is passed; otherwise writes messageId under MESSAGE_ID into the
     * given bundle and returns it.
     */
    fun asBundle(bundle: Bundle? = null): Bundle? = bundle?.apply {
        putString(MESSAGE_ID, messageId)
    }

    fun MutableRealm.completedUpload() {
        // findLatest gets this message's live copy inside the write; when it yields null nothing
        // is changed.
        findLatest(this@ChatMessage)?.let {
            it.state = State.SENT.toString()
            // After this localImageUri returns null.
            it.localImageURL = null
        }
    }

    /**
     * True only for an offer-created message whose offer is pending and not expired by the server
     * clock. A null offer never counts, because isExpired through ?. gives null, which fails the
     * == false test.
     */
    fun hasCountDown(serverTimeManager: ServerTimeManager): Boolean {
        if (messageType == Type.PURCHASE_OFFER_CREATED) {
            if (purchaseOffer?.isPending != false && purchaseOffer?.isExpired(serverTimeManager) == false) {
                return true
            }
        } else if (messageType == Type.COUNTER_OFFER_CREATED) {
            if (counterOffer?.isPending() != false && counterOffer?.isExpired(serverTimeManager) == false) {
                return true
            }
        }
        return false
    }

    fun MutableRealm.setFailureReason(task: Task<*>, context: Context) {
        // Forwards the task's exception, so a task without one clears the reason.
        setFailureReason(task.exception, context)
    }

    fun MutableRealm.setState(state: State) {
        findLatest(this@ChatMessage)?.let {
            it.state = state.toString()
            // Leaving a failure state clears the stored reason; entering a failure state keeps any
            // reason set before.
            if (!state.isFailure) {
                it.failureReason = null
            }
        }
    }

    // For realm-java callers (firestore/ChatController): the writes above, through javaRealmWrite.
    fun setFailureReason(task: Task<*>, context: Context) = javaRealmWrite { this.setFailureReason(task, context) }

    fun completedUpload(realm: io.realm.Realm) = javaRealmWrite { this.completedUpload() }

    fun MutableRealm.setFailureReason(exception: Throwable?, context: Context) {
        findLatest(this@ChatMessage)?.let {
            // UnknownHostException maps to the localized no-connection string; any other exception
            // keeps its localizedMessage, which may itself be null; a null exception clears the
            // reason.
            it.failureReason = if (exception != null) {
                if (exception is UnknownHostException) {
                    context.getString(R.string.error_no_internet_connection)
                } else {
                    exception.localizedMessage
                }
            } else {
                null
            }
        }
    }

    companion object {
        /**
         * Bundle key in asBundle and the queried field name in fromId.
         */
        const val MESSAGE_ID = "messageId"

        // For realm-java callers (firestore/ChatController): reads through realm, writes through javaRealmWrite.

        /** The message with [messageId]; see chatMessageFromId. Outside a transaction a stored one is returned as is. */
        @JvmStatic
        fun fromId(messageId: String, realm: io.realm.Realm): ChatMessage =
            (if (realm.isInTransaction) null else realm.where(ChatMessage::class.java).equalTo(MESSAGE_ID, messageId).findFirst())
                ?: javaRealmWrite { chatMessageFromId(messageId, SyncedClock) }

        /**
         * Null when the snapshot has no data.
         */
        @JvmStatic
        fun fromFirebase(messageRef: DocumentSnapshot, thread: MessageThread, realm: io.realm.Realm): ChatMessage? =
            javaRealmWrite { chatMessage(messageRef, thread, SyncedClock) }

        /**
         * Resets the message to SENDING and unsynchronized even when one with this id is already
         * stored.
         */
        @JvmStatic
        fun fromSend(messageId: String, thread: MessageThread, type: Type, text: String?, localImageURL: String?, realm: io.realm.Realm): ChatMessage =
            javaRealmWrite { chatMessage(messageId, thread, type, text, localImageURL, SyncedClock) }

        /** The message that the addMessage function returns. */
        @JvmStatic
        fun fromCloudFunction(messageMap: Map<*, *>, thread: MessageThread, realm: io.realm.Realm): ChatMessage? =
            javaRealmWrite { chatMessageFromLastMessage(messageMap, thread, SyncedClock) }
    }
}

fun RealmWriteScope.chatMessage(messageRef: DocumentSnapshot, thread: MessageThread, serverTimeManager: ServerClock): ChatMessage? {
    // A missing Firestore document has null data, which returns null before any write; otherwise
    // the document id becomes messageId.
    val saleMessageMap = messageRef.data ?: return null
    val saleMessageId = messageRef.id
    return this.chatMessage(messageId = saleMessageId, thread = thread, data = MapWrapper(saleMessageMap), serverTimeManager = serverTimeManager)
}

fun RealmWriteScope.chatMessageCleanUpSending() {
    // Every message still SENDING is marked failed: FAILED_UPLOAD when it was already
    // synchronized, FAILED_CREATE otherwise.
    query(ChatMessage::class, "state == $0", ChatMessage.State.SENDING.toString()).forEachItem { it: ChatMessage ->
        it.state = if (it.isSynchronized) ChatMessage.State.FAILED_UPLOAD.toString() else ChatMessage.State.FAILED_CREATE.toString()
    }
}

fun RealmWriteScope.chatMessageFindByIdOrNull(messageId: String): ChatMessage? {
    // First message with this id, or null; nothing is created.
    return query(ChatMessage::class, "messageId == $0", messageId).first().find()
}

fun RealmWriteScope.chatMessageFromId(messageId: String, serverTimeManager: ServerClock): ChatMessage {
    // When no message has this id, a new one gets the id and a createdAt from the server clock.
    return getOrCreate(query(ChatMessage::class, "messageId == $0", messageId).first(), {
        ChatMessage().also {
            it.messageId = messageId
            it.createdAt = serverTimeManager.currentDate()
        }
    })
}

fun RealmWriteScope.chatMessageFromLastMessage(messageData: Map<*, *>?, thread: MessageThread, serverTimeManager: ServerClock): ChatMessage? {
    // A null map returns null before any lookup.
    messageData ?: return null

    @Suppress("UNCHECKED_CAST")
    val data = MapWrapper(messageData as Map<String, Any?>)
    // A map without messageId falls back to an empty id.
    return chatMessage(messageId = data.getStringOrNull("messageId").orEmpty(), thread = thread, data = data, serverTimeManager = serverTimeManager)
}

fun ChatMessage.getCounterOfferAcceptedSnippet(context: Context): String = this.getCounterOfferSnippet(
    buyerText = context.getString(ResourceIds2.counterOfferAccepted),
    sellerText = context.getString(ResourceIds2.counterOfferAccepted),
)

fun ChatMessage.getCounterOfferCreatedSnippet(context: Context): String = this.getCounterOfferSnippet(
    buyerText = context.getString(ResourceIds2.counterOfferCreatedBuyer),
    sellerText = context.getString(ResourceIds2.counterOfferCreatedSeller)
)

fun ChatMessage.getCounterOfferDeniedSnippet(context: Context): String = this.getCounterOfferSnippet(
    buyerText = context.getString(ResourceIds2.counterOfferDenied),
    sellerText = context.getString(ResourceIds2.counterOfferDenied)
)

fun ChatMessage.getCounterOfferId(): String? = this.counterOffer?.id

private fun ChatMessage.getCounterOfferSnippet(buyerText: String, sellerText: String): String {
    val counterOfferAmount = this.counterOffer?.amount ?: 0
    // Zero, negative or missing amounts drop the price suffix: amount 0 gives null, so only the
    // text is shown.
    val amount =  if (counterOfferAmount > 0) counterOfferAmount else null
    return getOfferSnippet(buyerText, sellerText, amount)
}

fun ChatMessage.getItemListingId(): Int? = this.thread?.itemListing?.id

fun ChatMessage.getItemListingTitle(): String? = this.thread?.itemListing?.title

/**
 * Empty string when createdAt is null.
 */
fun ChatMessage.getMessageTimestamp() = this.createdAt?.let { TimeFormatter.formatTimeOrDate(it, false) }.orEmpty()

private fun ChatMessage.getOfferSnippet(buyerText: String, sellerText: String, amount: Int?) = buildString {
    // The buyer's wording is used when the current user sent the message or is the thread's other party
    val prefix = if (this@getOfferSnippet.sender?.isMe == true || this@getOfferSnippet.thread?.otherUser?.isMe == true) {
        buyerText
    } else {
        sellerText
    }

    this.append(prefix)

    // With amount 2500 the result is the prefix, then " - ", then CurrencyFormatter's text for
    // 2500.
    amount?.let {
        this.append(" - ")
        this.append(CurrencyFormatter.formatCurrent(it))
    }
}

fun ChatMessage.getOtherUserAlias(): String? = this.thread?.otherUser?.alias

fun ChatMessage.getOtherUserId(): String? = this.thread?.otherUserId

fun ChatMessage.getPurchaseOfferAcceptedSnippet(context: Context): String {
    // Buyer and seller texts are the same resource, so only purchaseOffer.isActive changes the
    // wording; a null offer counts as inactive.
    return getPurchaseOfferSnippet(
        buyerText = context.getString(if (this.purchaseOffer?.isActive == true) ResourceIds2.purchaseOfferAcceptedActive else ResourceIds2.purchaseOfferAcceptedInactive),
        sellerText = context.getString(if (this.purchaseOffer?.isActive == true) ResourceIds2.purchaseOfferAcceptedActive else ResourceIds2.purchaseOfferAcceptedInactive))
}

fun ChatMessage.getPurchaseOfferCreatedSnippet(context: Context): String {
    // Picks one of four resources: buyer or seller wording crossed with the offer being active or
    // not.
    return getPurchaseOfferSnippet(
        buyerText = context.getString(if (this.purchaseOffer?.isActive == true) ResourceIds2.purchaseOfferCreatedBuyerActive else ResourceIds2.purchaseOfferCreatedBuyerInactive),
        sellerText = context.getString(if (this.purchaseOffer?.isActive == true) ResourceIds2.purchaseOfferCreatedSellerActive else ResourceIds2.purchaseOfferCreatedSellerInactive))
}

fun ChatMessage.getPurchaseOfferDeniedSnippet(context: Context): String {
    return getPurchaseOfferSnippet(
        buyerText = context.getString(if (this.purchaseOffer?.isActive == true) ResourceIds2.purchaseOfferDeniedActive else ResourceIds2.purchaseOfferDeniedInactive),
        sellerText = context.getString(if (this.purchaseOffer?.isActive == true) ResourceIds2.purchaseOfferDeniedActive else ResourceIds2.purchaseOfferDeniedInactive))
}

fun ChatMessage.getPurchaseOfferId(): String? = this.purchaseOffer?.id

private fun ChatMessage.getPurchaseOfferSnippet(buyerText: String, sellerText: String): String {
    val offerPrice = this.purchaseOffer?.amount ?: 0
    // Same rule as counter offers: a non-positive or missing price shows no amount.
    val amount =  if (offerPrice > 0) offerPrice else null

    return getOfferSnippet(buyerText, sellerText, amount)
}

fun ChatMessage.getPurchaseOfferStatusText(context: Context): SpannableString {
    // The two texts are joined with a space, then the prefix is styled regular and the status
    // medium; READ picks the read wording and every other or null state the unread one.
    val prefixText = context.resources.getString(ResourceIds2.purchaseOfferStatusPrefix)
    val statusText = context.resources.getString(if (this.messageState == ChatMessage.State.READ) ResourceIds2.purchaseOfferStatusRead else ResourceIds2.purchaseOfferStatusUnread)
    val styledText = StyledText("$prefixText $statusText")
    styledText.setTypefaceForSubstring(AppFonts.REGULAR, prefixText)
    styledText.setTypefaceForSubstring(AppFonts.MEDIUM, statusText)
    return styledText
}

fun RealmWriteScope.chatMessage(messageId: String, thread: MessageThread, type: ChatMessage.Type, text: String?, localImageURL: String?, serverTimeManager: ServerClock): ChatMessage {
    // The fields below are overwritten whether the message is new or already stored.
    return getOrCreate(query(ChatMessage::class, "messageId == $0", messageId).first(), { ChatMessage().also { it.messageId = messageId } })
        .also {
            it.thread = thread
            it.threadId = thread.id

            it.sender = User.getMe(this)
            it.state = ChatMessage.State.SENDING.toString()
            it.isSynchronized = false
            it.type = type.toString()
            // createdAt comes from the server clock, replacing the device instant set in init.
            it.createdAt = serverTimeManager.currentDate()
            it.text = text

            it.localImageURL = localImageURL
        }
}

suspend fun Realm.chatMessageFindByIdOrNull(messageId: String?): ChatMessage? {
    return messageId?.let {
        // A null id returns null without querying; otherwise the first match is awaited through
        // runQueryOnIo.
        query(ChatMessage::class, "messageId == $0", it).first().awaitFind()
    }
}

fun RealmWriteScope.chatMessage(messageId: String, thread: MessageThread, data: MapWrapper, serverTimeManager: ServerClock): ChatMessage {
    // Later server data for the same id updates the stored message in place.
    return getOrCreate(query(ChatMessage::class, "messageId == $0", messageId).first(), { ChatMessage().also { it.messageId = messageId } })
        .also {
            it.thread = thread
            it.threadId = thread.id

            // A missing createdAt falls back to the current server time; deletedAt has no
            // fallback.
            it.createdAt = data.getDate(key = "createdAt", fallback = serverTimeManager.currentDate())
            it.deletedAt = data.getDate(key = "deletedAt")

            // type must be set before the when below, which reads it through messageType.
            it.type = data.getString(key = "type")

            it.isSynchronized = true

            // Actions are replaced, not merged, so actions dropped on the server disappear here.
            it.actions.clear()
            data.getMap("data").getList("actions").forEach { rawValue ->
                rawValue as Map<String, Any>

                // Missing or wrongly typed keys become empty strings or false.
                it.actions.add(messageAction(
                    rawValue["actionType"] as? String ?: "",
                    rawValue["isPrimary"] as? Boolean ?: false,
                    rawValue["text"] as? String ?: "",
                    rawValue["actionParameter"] as? String ?: ""
                ))
            }

            val senderId = data.getStringOrNull("senderId").orEmpty()
            // Case-insensitive match, so "Customer_Service" also marks customer service and leaves
            // sender null.
            if ("customer_service".equals(senderId, ignoreCase = true)) {
                it.sender = null
                it.isSenderCustomerService = true
            } else {
                try {
                    // "42" resolves user 42; a non-numeric or missing senderId makes toInt throw,
                    // and the catch leaves sender null.
                    it.sender = this.user(senderId.toInt())
                } catch (e: Exception) {
                    it.sender = null
                }
                it.isSenderCustomerService = false
            }

            // Same nested map the actions came from; type-specific fields are read from it.
            val messageData = data.getMap("data")

            // An unknown type string parses to TEXT and takes the text branch; a null type falls
            // to else.
            when (it.messageType) {
                ChatMessage.Type.IMAGE -> {
                    // A missing path or thumbnail keeps the stored value.
                    it.imageURL = messageData.getString("path", it.imageURL)
                    it.thumbnailImageURL = messageData.getString("thumbnail", it.thumbnailImageURL)

                    // Once a remote path is known the local file path is dropped.
                    if (it.imageURL != null) {
                        it.localImageURL = null
                    }

                    // READ is never downgraded to SENT; an image with no remote path keeps its
                    // current state.
                    if ((it.messageState != ChatMessage.State.READ)&&(it.imageURL != null)) {
                        it.state = ChatMessage.State.SENT.toString()
                    }
                }

                ChatMessage.Type.TEXT -> {
                    it.text = messageData.getString("message", it.text)

                    // READ is kept; any other or null state becomes SENT.
                    if (it.messageState != ChatMessage.State.READ) {
                        it.state = ChatMessage.State.SENT.toString()
                    }
                }

                // Offer messages leave state untouched, so a newly created one keeps a null state.
                ChatMessage.Type.PURCHASE_OFFER_CREATED,
                ChatMessage.Type.PURCHASE_OFFER_ACCEPTED,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_SELLER,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_MARKED_AS_UNAVAILABLE,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_RESTARTED,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_BUY_IT_NOW,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_OTHER_OFFER,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SELLER,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SYSTEM -> {
                    // Rebuilt from the data map on every update of a purchase-offer message.
                    it.purchaseOffer = purchaseOffer(messageData)
                }

                ChatMessage.Type.COUNTER_OFFER_CREATED,
                ChatMessage.Type.COUNTER_OFFER_ACCEPTED,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_BUYER,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_MARKED_AS_UNAVAILABLE,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_RESTARTED,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_BUY_IT_NOW,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_OTHER_OFFER,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SELLER,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SYSTEM -> {
                    // Rebuilt from the data map on every update of a counter-offer message.
                    it.counterOffer = counterOffer(messageData)
                }

                else -> {
                    // Nothing to do
                }
            }
        }
}

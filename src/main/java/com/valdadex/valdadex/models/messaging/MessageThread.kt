package com.valdadex.valdadex.models.messaging

import com.google.firebase.firestore.DocumentSnapshot
import com.valdadex.valdadex.models.StoredMe
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.models.user.User
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

/**
 * A message thread between the current user and another user about a listing (see
 * MessageThreadKt). The thread id is "<user id>_<user id>_<listing id>".
 */
class MessageThread : RealmObject {
    /** The values of currentUserMessagePermission and otherUserMessagePermission. */
    object MessagePermission {
        const val ALLOWED = "allowed"
        const val BLOCKED = "blocked"
        const val ENDED = "ended"
    }

    @PrimaryKey
    var threadId: String? = null
    var threadTitle: String? = null
    var threadThumbURL: String? = null
    var lastContent: String? = null
    var lastMessage: ChatMessage? = null
    var itemListing: ItemListing? = null
    var otherUser: User? = null
    var currentUserMessagePermission: String? = null
    var otherUserMessagePermission: String? = null
    var customerServiceParticipating: Boolean = false
    var hasPurchaseOfferMessages: Boolean = false
    var identifiedLanguageCode: String? = null
    var unreadCount: Int = 0
    var _createdAt: RealmInstant? = null
    var _lockedAt: RealmInstant? = null
    var _lastMessageAt: RealmInstant? = null
    var _markedAsSpamAt: RealmInstant? = null
    var _unreadAt: RealmInstant? = null
    var _activeLastMessageAt: RealmInstant? = null
    var _archivedAt: RealmInstant? = null
    var _lastPurchaseOfferMessageAt: RealmInstant? = null

    var createdAt: Date?
        get() = _createdAt.toDate()
        set(value) { _createdAt = value.toInstant() }
    var lockedAt: Date?
        get() = _lockedAt.toDate()
        set(value) { _lockedAt = value.toInstant() }
    var lastMessageAt: Date?
        get() = _lastMessageAt.toDate()
        set(value) { _lastMessageAt = value.toInstant() }
    var markedAsSpamAt: Date?
        get() = _markedAsSpamAt.toDate()
        set(value) { _markedAsSpamAt = value.toInstant() }
    var unreadAt: Date?
        get() = _unreadAt.toDate()
        set(value) { _unreadAt = value.toInstant() }
    var activeLastMessageAt: Date?
        get() = _activeLastMessageAt.toDate()
        set(value) { _activeLastMessageAt = value.toInstant() }
    var archivedAt: Date?
        get() = _archivedAt.toDate()
        set(value) { _archivedAt = value.toInstant() }
    var lastPurchaseOfferMessageAt: Date?
        get() = _lastPurchaseOfferMessageAt.toDate()
        set(value) { _lastPurchaseOfferMessageAt = value.toInstant() }

    val isFromCustomerService: Boolean get() = customerServiceParticipating
    val isClosedByCustomerSupport: Boolean get() = _lockedAt != null
    val isMarkedAsSpam: Boolean get() = _markedAsSpamAt != null

    /** Archived, and no message came after the archiving. */
    val isArchived: Boolean
        get() {
            val archived = _archivedAt ?: return false
            val active = _activeLastMessageAt ?: return true
            return archived >= active
        }

    /** The thread's id, as the older callers name it. */
    val id: String?
        get() = threadId

    /** The latest purchase of the thread's listing. */
    val lastPurchase: Purchase?
        get() = itemListing?.lastPurchase

    /** The thread exists in the chat documents: it carries their creation time. */
    val isSyncedToFirestore: Boolean
        get() = _createdAt != null

    /** The other user's id, empty while the thread has no other user. */
    val otherUserId: String
        get() = otherUser?.id?.toString().orEmpty()

    private fun RealmInstant?.toDate(): Date? = this?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
    private fun Date?.toInstant(): RealmInstant? = this?.let { RealmInstant.from(it.time / 1000, ((it.time % 1000) * 1_000_000).toInt()) }

    companion object {
        /** The id the thread about [itemListingId] between the two users has: lower user id first. */
        @JvmStatic
        fun getEstimatedThreadId(itemListingId: Int, currentUserId: Int, otherUserId: Int): String =
            "${minOf(currentUserId, otherUserId)}_${maxOf(currentUserId, otherUserId)}_$itemListingId"

        // For realm-java callers (firestore/): reads through realm, writes through javaRealmWrite.

        /** The stored thread with [threadId], or null. */
        @JvmStatic
        fun getLocal(threadId: String, realm: io.realm.Realm): MessageThread? =
            realm.where(MessageThread::class.java).equalTo("threadId", threadId).findFirst()

        /** The thread with [threadId]; see messageThreadFromId. Outside a transaction a stored one is returned as is. */
        @JvmStatic
        fun fromId(threadId: String, realm: io.realm.Realm): MessageThread =
            (if (realm.isInTransaction) null else getLocal(threadId, realm))
                ?: javaRealmWrite { messageThreadFromId(threadId, StoredMe) }

        @JvmStatic
        fun fromFirebase(threadRef: DocumentSnapshot, realm: io.realm.Realm): MessageThread? =
            javaRealmWrite { messageThreadFromFirebase(threadRef, StoredMe, SyncedClock) }

        /** The thread that the initiateThread function returns. */
        @JvmStatic
        fun fromCloudFunction(threadMap: Map<*, *>, realm: io.realm.Realm): MessageThread =
            javaRealmWrite { messageThreadFromCloudFunction(threadMap, StoredMe, SyncedClock) }

        @JvmStatic
        fun updateWithTransaction(threadId: String, transactionDocument: DocumentSnapshot?, realm: io.realm.Realm) =
            javaRealmWrite { messageThreadUpdateWithTransaction(threadId, transactionDocument, StoredMe) }
    }
}

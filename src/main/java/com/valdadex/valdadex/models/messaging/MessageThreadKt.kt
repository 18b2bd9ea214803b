/*
 * Builds and refreshes stored MessageThread records from Firestore snapshots, JSON, cloud-function
 * maps, unread-count maps, item listings and bare thread ids. The MutableRealm extensions must run
 * inside a Realm write transaction. Each one finds the thread by its threadId, stores a new one
 * with that id if none exists, and then overwrites its fields. Firestore, JSON and cloud-function
 * input all go through messageThreadFromMap, which copies the thread fields, links the listing and
 * purchase, then walks the members map to separate the current user's state from the other user's.
 * messageThreadFromId fills an empty listing or other-user link by parsing the id.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.Realm
import android.os.Bundle
import app.core.MapWrapper
import app.core.getOrCreate
import app.core.runQueryOnIo
import app.log.AppLogger
import app.prefs.copyToRealmOrNull
import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.JsonObject
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromFirebase
import com.valdadex.valdadex.models.item.itemListingFromId
import com.valdadex.valdadex.models.item.purchaseFromId
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import com.valdadex.valdadex.models.user.userFromFirebase
import com.valdadex.valdadex.models.user.userFromFirebasePurchase
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import push.UserEligibility
import com.valdadex.valdadex.models.meUser
import push.Clock as ServerClock

private const val CUSTOMER_SERVICE_ID = "CUSTOMER_SERVICE"

/**
 * Follows a restarted listing: it returns the thread for the listing whose id is restartedId, with
 * the same other user. It gives null if the old thread has no listing, no restartedId or no other
 * user.
 */
fun MutableRealm.from(oldThread: MessageThread, accountManager: UserEligibility): MessageThread? {
    val parent = oldThread.itemListing?.restartedId ?: return null
    val otherUser = oldThread.otherUser ?: return null
    return messageThreadFromItemListing(itemListingFromId(parent), otherUser, accountManager)
}

suspend fun Realm.messageThreadFindById(threadId: String): MessageThread? {
    // Only looks up by the threadId field and never creates a record.
    return query(MessageThread::class, "threadId == $0", threadId).first().runQueryOnIo()
}

suspend fun Realm.messageThreadFromBundle(bundle: Bundle?): MessageThread? {
    // A null bundle or a missing "threadId" key gives null without running a query.
    return bundle?.getString("threadId")?.let {
        messageThreadFindById(it)
    }
}

fun MutableRealm.messageThreadFromFirebase(
    threadRef: DocumentSnapshot,
    accountManager: UserEligibility,
    serverTimeManager: ServerClock
): MessageThread? {
    val threadId = threadRef.id
    // A snapshot whose data is null, as Firestore returns for a missing document, gives null.
    return threadRef.data?.let {
        messageThreadFromMap(threadId, it, accountManager, serverTimeManager)
    }
}

private fun MutableRealm.messageThreadFromMap(
    threadId: String,
    threadMap: Map<*, *>,
    accountManager: UserEligibility,
    serverTimeManager: ServerClock
): MessageThread {
    // Reuses the stored thread or stores one that carries only the id. UpdatePolicy.ALL makes
    // copyToRealm update an object with a matching primary key instead of failing.
    val thread = getOrCreate(query(MessageThread::class, "threadId == $0", threadId).first()) {
        val thread = MessageThread()
        thread.threadId = threadId
        copyToRealm(thread, UpdatePolicy.ALL)
    }

    @Suppress("UNCHECKED_CAST")
    val map = MapWrapper(threadMap as Map<String, Any?>)
    val listing = map.getMap("listingInfo")
    thread.threadTitle = map.getString("threadTitle")
    thread.threadThumbURL = map.getString("threadThumbnailUrl", listing.getString("thumbnailUrl"))
    thread.createdAt = map.getDate("createdAt")
    thread.lockedAt = map.getDate("lockedAt")
    thread.lastContent = map.getString("lastContent")
    // Reads the raw map rather than the wrapper, so a missing "lastMessage" key passes null
    // through the cast.
    thread.lastMessage = chatMessageFromLastMessage(
        threadMap["lastMessage"] as MutableMap<String, Any>?,
        thread,
        serverTimeManager
    )
    thread.lastMessageAt = map.getDate("lastMessageAt")
    thread.itemListing = itemListingFromFirebase(listing)
    thread.markedAsSpamAt = map.getDate("markedAsSpam")
    // The purchase is added to the listing only if it is not already among its purchases, so
    // repeated syncs don't duplicate it. If the thread has no listing, the purchase is looked up
    // but not attached.
    map.getLong("transactionId")?.let { id ->
        val transaction = purchaseFromId(id)
        thread.itemListing?.let {
            if (!it.purchases.contains(transaction)) {
                it.addPurchase(this, transaction)
            }
        }
        thread.itemListing?.transaction = transaction
    }

    // Runs after itemListing is assigned above, so updateWithTransaction, which reloads the same
    // thread by id, sees this listing's lastPurchase.
    if (map.containsKey("transaction")) {
        updateWithTransaction(threadId, map.getMap("transaction"), accountManager)
    }

    // Member data needs a known current user. With no user, or a user whose id is 0, the function
    // returns here and leaves the member fields unchanged.
    User.getMe(this)?.let { me ->
        if (me.id == 0) return thread
        val members = map.getMap("members")
        // An empty members map counts as customer service participating.
        if (members.keys().isEmpty()) {
            thread.customerServiceParticipating = true
        } else {
            // Example: with keys "customer_service", "12" and "34" and a current user of 12, the
            // flag comes from customer_service's "participating" entry, which defaults to false.
            // Key 12 fills the current-user fields and key 34 becomes otherUser. The key match
            // ignores case.
            var customerServiceParticipating = false
            for (key in members.keys()) {
                if (CUSTOMER_SERVICE_ID.equals(key.toString(), true)) {
                    customerServiceParticipating = members.getMap(key.toString()).getBoolean("participating", false)
                    continue
                }
                // Keys that aren't numbers, and the key "0", are skipped.
                val userId = key.toString().toIntOrNull() ?: 0
                if (userId == 0) {
                    continue
                }
                val memberMap = members.getMap(key.toString())
                val userFromFirebase = userFromFirebase(userId, memberMap) ?: continue
                if (userFromFirebase.isMe) {
                    thread.currentUserMessagePermission = memberMap.getString("messagePermission")
                    thread.unreadAt = memberMap.getDate("unreadAt")
                    thread.activeLastMessageAt = memberMap.getDate("activeLastMessageAt")
                    thread.archivedAt = memberMap.getDate("archivedAt")
                } else {
                    thread.otherUserMessagePermission = memberMap.getString("messagePermission")
                    thread.otherUser = userFromFirebase
                    // Only BLOCKED and ALLOWED change isBlocked; any other permission keeps the
                    // user's existing flag.
                    when (thread.otherUserMessagePermission) {
                        MessageThread.MessagePermission.BLOCKED -> {
                            userFromFirebase.isBlocked = true
                        }
                        MessageThread.MessagePermission.ALLOWED -> {
                            userFromFirebase.isBlocked = false
                        }
                        else -> {
                            // Do Nothing
                        }
                    }
                }
                // This is set for every numeric member, the current user included, so the value
                // from the last member iterated remains.
                thread.lastPurchaseOfferMessageAt = memberMap.getDate("lastPurchaseOfferMessageAt")
            }
            thread.customerServiceParticipating = customerServiceParticipating
        }
    }

    return thread
}

fun MutableRealm.messageThreadFromJson(
    json: JsonObject?,
    accountManager: UserEligibility,
    serverTimeManager: ServerClock
): MessageThread? {
    if (json == null) return null
    val threadMap = json.asMap()
    // Concatenating with a string turns any threadId value, such as a number, into its text form.
    val threadId = "" + threadMap["threadId"]
    return messageThreadFromMap(threadId, threadMap, accountManager, serverTimeManager)
}

/** The thread that a cloud function returns: the thread document's fields plus its threadId. */
fun MutableRealm.messageThreadFromCloudFunction(
    threadMap: Map<*, *>,
    accountManager: UserEligibility,
    serverTimeManager: ServerClock
): MessageThread = messageThreadFromMap("" + threadMap["threadId"], threadMap, accountManager, serverTimeManager)

/**
 * Without a threadId there is nothing to look up, so it returns null before touching the database.
 */
fun MutableRealm.messageThreadFromUnreadMap(
    unreadMap: Map<*, *>,
    accountManager: UserEligibility
): MessageThread? {
    if (unreadMap["threadId"] == null) {
        return null
    }
    val threadId = unreadMap["threadId"].toString()
    var unreadCount = 0
    // unreadCount stays 0 when the value is missing or is not an integer string. For example,
    // "3.0" fails toInt and leaves 0.
    try {
        unreadCount = unreadMap["unreadCount"].toString().toInt()
    } catch (e: NumberFormatException) {
        // Do nothing
    } catch (e: NullPointerException) {
    }
    val thread = messageThreadFromId(threadId, accountManager)
    thread.unreadCount = unreadCount
    // A missing or non-Boolean value becomes false.
    thread.hasPurchaseOfferMessages = unreadMap["hasPurchaseOfferMessages"] as? Boolean ?: false
    return thread
}

fun MutableRealm.messageThreadFromId(
    threadId: String,
    accountManager: UserEligibility
): MessageThread {
    val thread = getOrCreate(query(MessageThread::class, "threadId == $0", threadId).first()) {
        val thread = MessageThread()
        thread.threadId = threadId
        copyToRealm(thread, UpdatePolicy.ALL)
    }
    // Ids are read as "userA_userB_itemId". Example: "12_34_567" with current user 12 gives item
    // 567 and other user 34. If the current user matches neither of the first two parts, no other
    // user is set. Links that are already present are never replaced.
    val components = threadId.split("_").map { str ->
        str.trim()
    }

    if (components.size >= 3) {
        val itemId = try { components[2].toInt() } catch(e: NumberFormatException) { null }
        val myId = meUser()?.id?.toString()
        val otherUserId = if (myId == components[0]) components[1] else if (myId == components[1]) components[0] else null
        val otherUserIdInt = try {
            otherUserId?.toInt()
        } catch (e: NumberFormatException) {
            null
        }

        if (thread.itemListing == null && itemId != null) {
            thread.itemListing = itemListingFromId(itemId)
        }
        if (thread.otherUser == null && otherUserIdInt != null) {
            thread.otherUser = user(otherUserIdInt)
        }
    }

    return thread
}

fun MutableRealm.messageThreadFromItemListing(
    itemListing: ItemListing?,
    otherUser: User,
    accountManager: UserEligibility
): MessageThread? {
    // If either copy yields null, the function returns null before any thread is looked up or
    // created.
    val listing = copyToRealmOrNull(itemListing)
    if (listing == null) return null
    val user = copyToRealmOrNull(otherUser)
    if (user == null) return null
    val itemListingId = listing.id
    // With no current user, -1 stands in for the current user's id when the estimated id is
    // computed.
    val currentUserId = meUser()?.id ?: -1
    val threadId = MessageThread.getEstimatedThreadId(itemListingId, currentUserId, user.id)
    // The listing and other user are set only when the thread is created; an existing thread keeps
    // its links while its title is refreshed from the listing on every call.
    val thread = getOrCreate(query(MessageThread::class, "threadId == $0", threadId).first()) {
        val thread = MessageThread()
        thread.threadId = threadId
        thread.itemListing = listing
        thread.otherUser = user
        copyToRealm(thread, UpdatePolicy.ALL)
    }

    thread.threadTitle = listing.title

    return thread
}

fun MutableRealm.messageThreadUpdateWithTransaction(
    threadId: String,
    transactionDocument: DocumentSnapshot?,
    accountManager: UserEligibility
) {
    // A null snapshot or unreadable data is logged and leaves the thread unchanged.
    val transactionData = transactionDocument?.data
    if (transactionData == null) {
        AppLogger.error("MessageThread: Could not update purchase because data could not be read")
        return
    }
    updateWithTransaction(threadId, MapWrapper(transactionData), accountManager)
}

private fun MutableRealm.updateWithTransaction(
    threadId: String,
    wrappedMap: MapWrapper,
    accountManager: UserEligibility
) {
    // messageThreadFromId stores the thread if it is absent, so this path can create a thread even
    // when it later returns early. A thread with no listing, or a listing with no lastPurchase,
    // gets no buyer or seller update.
    val thread = messageThreadFromId(threadId, accountManager)

    if (thread.itemListing == null)
        return

    val currentPurchase = thread.itemListing!!.lastPurchase
    if (currentPurchase == null)
        return

    // Buyer and seller are replaced from the nested "buyer" and "seller" maps.
    currentPurchase.buyer = userFromFirebasePurchase(wrappedMap.getMap("buyer"))
    currentPurchase.seller = userFromFirebasePurchase(wrappedMap.getMap("seller"))
}

/**
 * Delegates to messageThreadFindById, so it reads stored data only and never creates a thread.
 */
suspend fun Realm.messageThreadGetLocal(threadId: String): MessageThread? {
    return messageThreadFindById(threadId)
}

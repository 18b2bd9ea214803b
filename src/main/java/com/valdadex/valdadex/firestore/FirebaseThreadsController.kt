/*
 * Mirrors the signed-in user's message threads from a Firestore collection into a local Realm.
 * onStart opens one snapshot listener for the chosen filter, ordered by that filter's per-member
 * timestamp and capped by a per-filter limit, plus a global listener that persists across
 * restarts. Both listeners feed onThreadEvent. onScrolled grows the current limit and restarts the
 * query, and onStop removes every listener and resets all limits. Archiving writes to Realm first,
 * then calls a cloud function and rolls the local change back if that call fails.
 */
package com.valdadex.valdadex.firestore

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.evdelix.apimanager.APIParams
import com.evdelix.apimanager.APITools
import com.evdelix.toolkit.logging.RLog
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.messaging.messageThreadFromFirebase
import com.valdadex.valdadex.models.messaging.messageThreadFromId
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.screens.messaging.threads.ThreadsAdapter
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import push.AccountManager
import push.ServerClock
import java.util.Date
import javax.inject.Inject

class FirebaseThreadsController @Inject constructor(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions,
    private val realm: Realm,
    private val accountManager: AccountManager,
    private val serverClock: ServerClock,
) : ThreadsController {

    private val collectionPath: String = "thread"
    private val initialLimit: Long = 50
    /**
     * The filter whose limit onScrolled grows; it is set by the last onStart that got past the
     * login check.
     */
    private var currentFilter: ThreadsAdapter.FilterType = ThreadsAdapter.FilterType.ALL
    /**
     * Holds at most one entry after onStart, because each start clears all filter listeners first.
     */
    private val listenersMap: MutableMap<ThreadsAdapter.FilterType, ListenerRegistration?> = mutableMapOf()
    private var globalListener: ListenerRegistration? = null
    /**
     * Page size for each filter. It starts at initialLimit, grows in onScrolled and is reset by
     * onStop.
     */
    private var limitsMap: MutableMap<ThreadsAdapter.FilterType, Long> = mutableMapOf(
        ThreadsAdapter.FilterType.ALL to initialLimit,
        ThreadsAdapter.FilterType.UNREAD to initialLimit,
        ThreadsAdapter.FilterType.ARCHIVED to initialLimit,
        ThreadsAdapter.FilterType.PURCHASE_OFFERS to initialLimit
    )
    /**
     * Set while a grown query is pending; onThreadEvent clears it on the next non-null snapshot.
     */
    private var ignoreScroll = false

    override fun onStart(filter: ThreadsAdapter.FilterType) {
        if (auth.currentUser == null) {
            RLog.star("No logged in Firestore User")
            return
        }
        clearExistingListeners()
        // Each filter reads its own timestamp under members.<uid>. The whereGreaterThan Date(0)
        // filter drops threads whose field is missing or null, and Firestore requires the orderBy
        // to be on that same inequality field.
        val key = when (filter) {
            ThreadsAdapter.FilterType.ALL -> "members.${auth.uid}.activeLastMessageAt"
            ThreadsAdapter.FilterType.UNREAD -> "members.${auth.uid}.unreadAt"
            ThreadsAdapter.FilterType.ARCHIVED -> "members.${auth.uid}.archivedAt"
            ThreadsAdapter.FilterType.PURCHASE_OFFERS -> "members.${auth.uid}.lastPurchaseOfferMessageAt"
        }
        val query = firestore.collection(collectionPath)
            .whereGreaterThan(key, Date(0L))
            .orderBy(key, Query.Direction.DESCENDING)
            .limit(limitsMap[filter] ?: initialLimit)
        val listener = query.addSnapshotListener(::onThreadEvent)
        listenersMap[filter] = listener
        currentFilter = filter

        // The global listener is created on the first start and kept across later starts until
        // onStop.
        maybeAddGlobalListener()
    }

    /**
     * Example: with 50 items, the last visible item at 30 and a limit of 50, every guard passes,
     * so the limit becomes 100 and the query restarts. If only 50 threads come back, the next call
     * stops at the limit check, because 50 + 50 <= 100.
     */
    override fun onScrolled(lastVisibleItem: Int, itemsCount: Int) {
        if (ignoreScroll) return
        if (itemsCount < initialLimit) return
        if (lastVisibleItem < (itemsCount / 2)) return
        if ((itemsCount + initialLimit) <= (limitsMap[currentFilter] ?: initialLimit)) return
        limitsMap[currentFilter] = itemsCount + initialLimit
        // Blocks further growth from scroll events until the restarted listener delivers.
        ignoreScroll = true
        onStart(currentFilter)
    }

    override fun onStop() {
        clearExistingListeners()
        // Every filter starts over at initialLimit on the next onStart.
        limitsMap.forEach { (k, _) -> limitsMap[k] = initialLimit }
        if (globalListener != null) {
            globalListener?.remove()
            globalListener = null
        }
    }

    /**
     * Toggles the archive state. A thread without an id is left untouched, and the callback is
     * never called for it.
     */
    override fun updateIsThreadArchived(thread: MessageThread, callback: ValdadexCallback?) {
        val isArchived = !thread.isArchived
        val id = thread.id ?: return
        // writeBlocking runs on the calling thread, so the local change is visible before the
        // remote call starts.
        realm.writeBlocking { setArchived(id, isArchived) }

        val params = APIParams()
            .with("threadId", thread.id)
            .with("archive", isArchived)
        // No executor is given, so the Task's completion listener runs on the main thread.
        functions.getHttpsCallable("archiveThread")
            .call(params)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // Revert the local change when the remote call fails
                    realm.writeBlocking { setArchived(id, !isArchived) }
                    callback?.onResult(false, 0, "", task.exception?.message, APITools.NullGson)
                } else {
                    // Only a successful archive or restore marks the thread as seen, and the
                    // outcome of that call is only logged.
                    markAsSeen(id)
                    val label = if (isArchived) "Archive Thread" else "Restore Thread"
                    AnalyticsManager.tagEvent("Thread Archived", HashMap(), label)
                    callback?.onResult(true, 0, null, APITools.NullJson, null)
                }
            }
    }

    /** As the server keeps it: an archived thread has no active last message until one arrives. */
    private fun MutableRealm.setArchived(threadId: String, archived: Boolean) {
        val thread = messageThreadFromId(threadId, accountManager)
        thread.archivedAt = if (archived) Date() else null
        // Restoring copies lastMessageAt back into activeLastMessageAt, the field that the ALL
        // filter queries on.
        thread.activeLastMessageAt = if (archived) null else thread.lastMessageAt
    }

    private fun markAsSeen(threadId: String) {
        functions.getHttpsCallable("updateLastSeen")
            .call(APIParams().with("threadId", threadId))
            .addOnCompleteListener { task ->
                if (task.isSuccessful) RLog.d("Marked as seen.")
                else RLog.e("Could not update last seen: ", task.exception?.message ?: "?")
            }
    }

    private fun clearExistingListeners() {
        listenersMap.values.forEach { it?.remove() }
        listenersMap.clear()
    }

    private fun maybeAddGlobalListener() {
        // The elvis keeps any existing global listener, so repeated onStart calls register only
        // one.
        globalListener = globalListener ?: firestore.collection(collectionPath)
            .whereEqualTo("members", null)
            .addSnapshotListener(::onThreadEvent)
    }

    /**
     * Shared by the filter and global listeners. An error returns early without clearing
     * ignoreScroll, so paging stays paused until a later snapshot succeeds.
     */
    private fun onThreadEvent(documentSnapshots: QuerySnapshot?, e: FirebaseFirestoreException?) {
        if (e != null) {
            RLog.e("Error fetching Threads,", e.message)
            return
        }
        documentSnapshots?.let {
            RLog.d("onThreads Updated")
            val documentChanges = documentSnapshots.documentChanges
            // REMOVED changes are skipped, so threads that leave the query stay stored locally.
            realm.writeBlocking {
                for (dc in documentChanges) {
                    if (dc.type == DocumentChange.Type.REMOVED) continue
                    messageThreadFromFirebase(dc.document, accountManager, serverClock)
                }
            }
            // Any snapshot, including one from the global listener, re-enables paging.
            ignoreScroll = false
            RLog.d("Updated Threads. Total:", it.size())
        } ?: RLog.d("No Threads found")
    }
}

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
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.screens.messaging.threads.ThreadsAdapter
import io.realm.Realm
import java.util.Date
import javax.inject.Inject

/**
 * Keeps one snapshot listener for the current filter plus one global listener. It pages by raising
 * the query limit and writes changed threads into Realm.
 */
class FirebaseThreadsController @Inject constructor(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions,
    private val realm: Realm
) : ThreadsController {

    private val collectionPath: String = "thread"
    private val initialLimit: Long = 50
    private var currentFilter: ThreadsAdapter.Filter = ThreadsAdapter.Filter.ALL
    private val listenersMap: MutableMap<ThreadsAdapter.Filter, ListenerRegistration?> = mutableMapOf()
    private var globalListener: ListenerRegistration? = null
    private var limitsMap: MutableMap<ThreadsAdapter.Filter, Long> = mutableMapOf(
        ThreadsAdapter.Filter.ALL to initialLimit,
        ThreadsAdapter.Filter.UNREAD to initialLimit,
        ThreadsAdapter.Filter.ARCHIVED to initialLimit
    )
    private var ignoreScroll = false

    override fun onStart(filter: ThreadsAdapter.Filter) {
        if (auth.currentUser == null) {
            RLog.star("No logged in Firestore User")
            return
        }
        // Old listeners are removed first, so changing the filter or re-querying with a larger
        // limit never leaves two queries writing at once.
        clearExistingListeners()
        val key = when (filter) {
            ThreadsAdapter.Filter.ALL -> "members.${auth.uid}.activeLastMessageAt"
            ThreadsAdapter.Filter.UNREAD -> "members.${auth.uid}.unreadAt"
            ThreadsAdapter.Filter.ARCHIVED -> "members.${auth.uid}.archivedAt"
        }
        // Comparing with Date(0) leaves out threads where this member field is missing. Firestore
        // requires the first orderBy to be on the inequality field.
        val query = firestore.collection(collectionPath)
            .whereGreaterThan(key, Date(0L))
            .orderBy(key, Query.Direction.DESCENDING)
            .limit(limitsMap[filter] ?: initialLimit)
        val listener = query.addSnapshotListener(::onThreadEvent)
        listenersMap[filter] = listener
        currentFilter = filter

        maybeAddGlobalListener()
    }

    /**
     * Paging example: with 50 items loaded and item 30 visible, the limit becomes 100 and the
     * query restarts. It does not run while fewer than 50 items are loaded or before the halfway
     * point.
     */
    override fun onScrolled(lastVisibleItem: Int, itemsCount: Int) {
        if (ignoreScroll) return
        if (itemsCount < initialLimit) return
        if (lastVisibleItem < (itemsCount / 2)) return
        // Repeated scroll events at the same count do not restart the query once the limit has
        // been raised.
        if ((itemsCount + initialLimit) <= (limitsMap[currentFilter] ?: initialLimit)) return
        limitsMap[currentFilter] = itemsCount + initialLimit
        // Stays set until a snapshot arrives, so one load is in flight at a time.
        ignoreScroll = true
        onStart(currentFilter)
    }

    override fun onStop() {
        clearExistingListeners()
        // Every filter goes back to 50 items for the next start.
        limitsMap.forEach { (k, _) -> limitsMap[k] = initialLimit }
        if (globalListener != null) {
            globalListener?.remove()
            globalListener = null
        }
    }

    override fun updateIsThreadArchived(thread: MessageThread, callback: ValdadexCallback?) {
        // The local change is optimistic and is undone if the callable fails.
        val isArchived = !thread.isArchived
        val id = thread.id
        safeExecuteTransaction {
            MessageThread.fromId(id, it).setArchived(isArchived)
        }

        val params = APIParams()
            .with("threadId", thread.id)
            .with("archive", isArchived)
        functions.getHttpsCallable("archiveThread")
            .call(params)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // Revert the local change when the remote call fails
                    safeExecuteTransaction {
                        MessageThread.fromId(id, it).setArchived(!isArchived)
                    }
                    callback?.onResult(false, 0, "", task.exception?.message, APITools.NullGson)
                } else {
                    markAsSeen(id)
                    val label = if (isArchived) "Archive Thread" else "Restore Thread"
                    AnalyticsManager.tagEvent("Thread Archived", HashMap(), label)
                    callback?.onResult(true, 0, null, APITools.NullJson, null)
                }
            }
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
        // Created once and kept across filter changes. Only onStop removes it.
        globalListener = globalListener ?: firestore.collection(collectionPath)
            .whereEqualTo("members", null)
            .addSnapshotListener(::onThreadEvent)
    }

    private fun onThreadEvent(documentSnapshots: QuerySnapshot?, e: FirebaseFirestoreException?) {
        // On error ignoreScroll stays set, so paging waits for the next successful snapshot.
        if (e != null) {
            RLog.e("Error fetching Threads,", e.message)
            return
        }
        documentSnapshots?.let {
            RLog.d("onThreads Updated")
            val documentChanges = documentSnapshots.documentChanges
            // Writes run on Realm's background thread. REMOVED changes are skipped, so threads
            // that leave the query stay stored locally.
            realm.executeTransactionAsync {
                for (dc in documentChanges) {
                    if (dc.type == DocumentChange.Type.REMOVED) continue
                    MessageThread.fromFirebase(dc.document, it)
                }
            }
            // Reset by any snapshot, including those from the global listener.
            ignoreScroll = false
            RLog.d("Updated Threads. Total:", it.size())
        } ?: RLog.d("No Threads found")
    }
}

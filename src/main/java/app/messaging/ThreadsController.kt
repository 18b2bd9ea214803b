/*
 * Keeps a local Realm copy of the signed-in user's message threads in step with Firestore, and
 * passes thread actions on to the backend API. setListener attaches a paged Firestore query for
 * one filter. onThreadEvent writes each snapshot that query delivers into Realm, then tells the
 * callback the load finished. scrollToPosition raises the current filter's page limit and attaches
 * the query again, and onStop cancels the listeners and resets every limit. markRead, deleteThread
 * and sendReply each need Play services and a Firebase ID token, which they send to the API as a
 * header.
 */
package app.messaging

import app.core.cancelChildren
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.extensions.fetchIdToken
import app.log.recordMessage
import app.network.ValdadexApi
import app.push.GooglePlayManager
import app.realm.util.safeWrite
import app.resources2.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.gson.JsonObject
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.messaging.ArchiveThreadBody
import com.valdadex.valdadex.data.entities.valdadex.messaging.InitiateThreadBody
import com.valdadex.valdadex.data.entities.valdadex.messaging.UpdateLastSeenBody
import com.valdadex.valdadex.models.messaging.messageThreadFromFirebase
import com.valdadex.valdadex.models.messaging.messageThreadFromId
import com.valdadex.valdadex.models.messaging.messageThreadFromJson
import com.valdadex.valdadex.screens.messaging.threads.ThreadsAdapter.FilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import push.AccountManager
import push.ServerClock
import java.util.Date
import io.realm.kotlin.Realm

class ThreadsController(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
    private val realm: Realm,
    private val remote: ValdadexApi,
    private val googlePlayManager: GooglePlayManager,
    private val mainScope: CoroutineScope,
    private val accountManager: AccountManager,
    private val serverTimeManager: ServerClock,
    baseDataSourceInject: BaseDataSourceInject
) :
    BaseDataSource(baseDataSourceInject),
    MessageScreenActions {

    private val collectionName = "thread"

    private val pageSize = 50L
    private var filter = FilterType.ALL
    /**
     * A fresh Job makes this a separate scope, so cancelling its children stops the thread queries
     * without touching other work in mainScope.
     */
    private val scope = CoroutineScope(mainScope.coroutineContext + Job())
    /**
     * PURCHASE_OFFERS has no starting entry and falls back to pageSize until scrollToPosition
     * stores a value for it.
     */
    private val pageSizes: MutableMap<FilterType, Long> =
        mutableMapOf(
            FilterType.ALL to pageSize,
            FilterType.UNREAD to pageSize,
            FilterType.ARCHIVED to pageSize
        )

    /**
     * This listener is started on mainScope, not scope, so clearExistingListeners leaves it
     * running and only onStop cancels it.
     */
    private var listenerJob: Job? = null

    private var callback: MessageCallback? = null

    private fun clearExistingListeners() {
        scope.cancelChildren("ThreadsController.clearExistingListeners()")
    }

    private fun ensureListening() {
        if (listenerJob == null) {
            listenerJob =
                firestore.collection(collectionName).whereEqualTo("members", null)
                    .listen(
                        mainScope
                    ) { update -> onThreadEvent(update = update) }
        }
    }


    /**
     * Set by scrollToPosition while a bigger page is being fetched, so scrolling does not start a
     * second request.
     */
    private var loadingMore = false

    override fun onStop() {
        clearExistingListeners()
        // Only keys already in the map are reset, so PURCHASE_OFFERS is reset too once paging has
        // added it.
        pageSizes.keys.forEach { pageSizes[it] = pageSize }
        listenerJob?.cancel()
        listenerJob = null
    }

    override fun setCallback(callback: MessageCallback?) {
        this.callback = callback
    }

    override fun setListener(filter: FilterType) {
        // Without a signed-in user there is no uid for the field path, so no query is attached.
        auth.currentUser ?: return

        // The old query is cancelled first, so only one filter's query writes into Realm at a
        // time.
        clearExistingListeners()

        val memberNode = when (filter) {
            FilterType.ALL -> "members.${auth.uid}.activeLastMessageAt"
            FilterType.UNREAD -> "members.${auth.uid}.unreadAt"
            FilterType.ARCHIVED -> "members.${auth.uid}.archivedAt"
            FilterType.PURCHASE_OFFERS -> "members.${auth.uid}.lastPurchaseOfferMessageAt"
        }

        // Comparing against Date(0) keeps only threads where this member's timestamp field is set,
        // and sorting on that same field lists the newest first.
        val query = firestore.collection(collectionName)
            .whereGreaterThan(memberNode, Date(0))
            .orderBy(memberNode, Query.Direction.DESCENDING)
            .limit(pageSizes[filter] ?: pageSize)

        query
            .listen(scope, this::onThreadEvent)

        // Stored so that scrollToPosition grows the page of the filter that is on screen now.
        this.filter = filter

        ensureListening()
    }

    private suspend fun onThreadEvent(update: QueryUpdate) {
        when (update) {

            is QueryUpdate.Error -> {
                callback?.onComplete()

                loadingMore = false
            }
            QueryUpdate.Empty -> {
                callback?.onComplete()
            }
            is QueryUpdate.Snapshot -> {
                // Only changes since the last snapshot are read, not the whole result set.
                val changes = update.snapshot().documentChanges

                realm.safeWrite {
                    for (change in changes) {
                        // Removed changes are skipped, so threads that drop out of the query are
                        // not touched in Realm here.
                        if (change.type ==
                            DocumentChange.Type.REMOVED
                        ) continue

                        messageThreadFromFirebase(
                            change.document,
                            accountManager,
                            serverTimeManager
                        )

                    }
                }

                callback?.onComplete()

                loadingMore = false
            }
        }
    }

    // Loads another page once the user has scrolled past half of the current list.
    override fun scrollToPosition(position: Int, itemCount: Int) {
        if (loadingMore) return
        val nextSize = itemCount + pageSize
        val size = itemCount.toLong()
        if (size < pageSize) return
        if (position < (itemCount / 2)) return
        // With pageSize 50, itemCount 50 and position 30: size 50 is not below 50, 30 is not below
        // 25, and nextSize 100 is above the stored 50, so the limit becomes 100. A second call
        // with itemCount still 50 gives nextSize 100, which is not above 100, so it returns.
        if (nextSize <= (pageSizes[filter] ?: pageSize)) return
        pageSizes[filter] = nextSize
        // A snapshot or error event clears this flag, so further page requests are held back until
        // the query answers.
        loadingMore = true
        setListener(filter)
    }

    override suspend fun markRead(read: Boolean, threadId: String): Boolean {
        if (googlePlayManager.isAvailable().not()) return false
        val idToken = auth.fetchIdToken() ?: return false
        // When read is true the thread is unarchived and archivedAt is cleared. When read is false
        // the thread is archived and stamped with the server clock's time.
        val archived = read.not()
        val result =
            callWithAuth {
                remote.archiveThread(
                    mapOf("x-firebase-token" to idToken),
                    ArchiveThreadBody(threadId, archived)
                )
            }
        return if (result.isSuccess) {
            // This also updates last seen on the server. Its result is not checked, so markRead
            // returns true whenever the archive call succeeds.
            deleteThread(threadId)
            realm.safeWrite {
                messageThreadFromId(threadId, accountManager).archivedAt =
                    if (archived) Date(serverTimeManager.currentMillis()) else null
            }
            true
        } else {
            false
        }
    }

    override suspend fun deleteThread(threadId: String): Boolean {
        if (googlePlayManager.isAvailable().not()) return false
        val idToken = auth.fetchIdToken() ?: return false
        val result =
            callWithAuth {
                remote.updateLastSeen(
                    mapOf(
                        "x-firebase-token" to idToken
                    ),
                    UpdateLastSeenBody(threadId)
                )
            }
                .run {
                    // A failure is only logged with the response message, and the caller learns of
                    // it from the false return.
                    if (!isSuccess) {
                        recordMessage(
                            "ThreadsController",
                            "Could not update last seen: $message"
                        )
                    }
                    this
                }
        return result.isSuccess
    }

    override suspend fun sendReply(
        itemId: String,
        userId: String,
        message: String,
        forwardItem: Boolean
    ): CharSequence? {
        if (googlePlayManager.isAvailable().not())

            return resources.getString(R.ResourceIds2.generic_error)

        val idToken =
            auth.fetchIdToken() ?: return resources.getString(R.ResourceIds2.generic_error)

        val result = callWithAuth {
            remote.initiateThread(
                mapOf("x-firebase-token" to idToken),
                InitiateThreadBody(itemId, userId, message, forwardItem)
            )
        }
        // Returns null on success. On failure it returns the server's message, or the generic
        // error text if that message is empty.
        return if (result.isSuccess.not()) {
            val error = result.message
            error.ifEmpty { resources.getString(R.ResourceIds2.generic_error) }
        } else {

            realm.safeWrite {
                // The thread comes from the data field of the response. If either cast fails, null
                // is passed on.
                messageThreadFromJson(
                    (result.data as? ValdadexBaseResponse<*>)?.data as? JsonObject,
                    accountManager,
                    serverTimeManager
                )
            }

            null
        }
    }
}

/*
 * Shows message threads from a Realm query in a RecyclerView and re-queries whenever the filter
 * changes. setFilter builds the query for the chosen FilterType, cancels any earlier collection
 * job and launches a new one in the given scope. That job feeds each list the flow emits into
 * setThreads, which replaces the whole list, refreshes every row and reports the empty state to
 * the listener. Row clicks come back from ThreadCell through the adapter, which records the
 * selected thread id so bindThread can mark that row, then passes the click on to the listener.
 */
package com.valdadex.valdadex.screens.messaging.threads

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.models.messaging.MessageThread
import app.core.asPersistentListFlow
import io.realm.kotlin.Realm
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ThreadsAdapter(filter: FilterType, private val scope: CoroutineScope, private val realm: Realm, private val listener: ThreadsAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ThreadCell.OnClickListener {

    /**
     * Id of the last thread tapped, compared in bindThread to mark one row as selected; null until
     * the first tap.
     */
    private var selectedThreadId: String? = null
    private var silentMessagingEnabled = false

    /**
     * Replaced wholesale by setThreads on each emission, never edited in place.
     */
    private var threads = listOf<MessageThread>()
    /**
     * Holds the single live query collection, so a new filter or stopFilterJob can end the
     * previous one.
     */
    private var filterJob: Job? = null


    init {
        // Item ids come from getItemId, which hashes the thread's string id.
        setHasStableIds(true)
        // Collection starts as soon as the adapter is built, so scope and realm must already be
        // usable here.
        setFilter(filter)
    }

    private fun setThreads(threads: List<MessageThread>) {
        this.threads = threads
        // The whole list may differ after a new emission, so every row is refreshed rather than
        // diffed.
        notifyDataSetChanged()
        updateEmptyState()
    }

    override fun onThreadLongClicked(item: MessageThread) {
        listener.onThreadLongClicked(item)
    }

    override fun onThreadSelected(item: MessageThread) {
        selectedThreadId = item.id
        listener.onThreadSelected(item)
    }

    override fun getItemCount(): Int = threads.size

    override fun getItemId(position: Int): Long = threads[position].id.hashCode().toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ThreadViewHolder.
        bindThread(holder as ThreadViewHolder, position)
    }

    fun bindThread(holder: ThreadViewHolder, position: Int) {
        val item = threads[position]
        val isSelected = item.id == selectedThreadId
        holder.view.setData(item, isSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder {
        val item = ThreadCell(parent.context)
        // A row spans the list's width.
        item.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        item.clickListener = this
        return ThreadViewHolder(item)
    }

    enum class FilterType {
        ALL,
        UNREAD,
        ARCHIVED,
        PURCHASE_OFFERS,
    }

    fun setFilter(filter: FilterType) {
        // TRUEPREDICATE matches every thread as a starting point; each chained query call narrows
        // it further, here dropping threads with no threadId or no last message time.
        var threadsQuery =
            realm.query(MessageThread::class, "TRUEPREDICATE")
                .query("threadId != $0", null)
                .query("_lastMessageAt != $0", null)

        when (filter) {
            FilterType.ALL -> {
                threadsQuery = threadsQuery
                    .query("_activeLastMessageAt != $0", null)
                    .query("_archivedAt == $0", null)
            }
            // Unread needs an unread time, a positive unreadCount and no archive time.
            FilterType.UNREAD -> {
                threadsQuery = threadsQuery
                    .query("_unreadAt != $0", null)
                    .query("_archivedAt == $0", null)
                    .query("unreadCount > $0", 0)
            }
            // Archived threads need an archive time and no active last message time, which is the
            // reverse of ALL.
            FilterType.ARCHIVED -> {
                threadsQuery = threadsQuery
                    .query("_archivedAt != $0", null)
                    .query("_activeLastMessageAt == $0", null)
            }
            // Same conditions as ALL plus a recorded purchase offer message time.
            FilterType.PURCHASE_OFFERS -> {
                threadsQuery = threadsQuery
                    .query("_activeLastMessageAt != $0", null)
                    .query("_archivedAt == $0", null)
                    .query("_lastPurchaseOfferMessageAt != $0", null)
            }
        }

        // Cancelling first stops the old filter's flow from overwriting the list after the new one
        // starts.
        filterJob?.cancel("ThreadsAdapter setFilter")
        filterJob = scope.launch {
            // launchIn(this) makes collection a child of filterJob, so cancelling the job also
            // stops the flow.
            threadsQuery
                .sort("_lastMessageAt", Sort.DESCENDING)
                .asPersistentListFlow()
                .onEach(::setThreads)
                .launchIn(this)

            // launchIn returns without waiting for the first emission, so itemCount here still
            // counts the list set before.
            notifyDataSetChanged()
            if (itemCount > 0) {
                listener.showEmptyState(false)
            }
        }
    }

    class ThreadViewHolder(val view : ThreadCell) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Extends the cell click listener so the adapter can forward row clicks as well as empty-state
     * changes.
     */
    interface ThreadsAdapterListener: ThreadCell.OnClickListener {

        fun showEmptyState(empty: Boolean)
    }

    fun setSilentMessagingEnabled(enabled: Boolean) {
        silentMessagingEnabled = enabled
    }

    fun stopFilterJob() {
        filterJob?.cancel("ThreadsAdapter tidy")
    }

    fun updateEmptyState() {
        // Passes true when the list is empty, for example after a filter emits zero threads.
        listener.showEmptyState(itemCount == 0)
    }

}

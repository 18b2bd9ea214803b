/*
 * Shows autocomplete suggestions for a search term in a vertical list, either listings or users
 * depending on the page's type. bind stores the term, visibility flag and listeners, then chooses
 * an action. An empty term clears the list, and on a listing page it also requests the search
 * history. A changed term starts a search: listing pages search at once, and user pages wait one
 * second after the latest change. SearchManager answers through onResult, which keeps only the
 * newest request's results, replaces the list and reports the count to the event listener.
 */
package com.valdadex.valdadex.components.autocomplete

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdelix.toolkit.tasks.TaskManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.util.ValdadexViewHolder
import com.valdadex.valdadex.util.Utils
import app.extensions.toColorInt

class AutoCompletePage : LinearLayout, AutoCompleteItem.Callback {

    /**
     * Time in milliseconds at which scheduleSearch last posted a search; isSearchAllowed measures
     * from it.
     */
    private var lastSearchTermChange: Long = 0
    /**
     * Incremented after each request and passed with it as that request's search id. It starts at
     * 1, since the search history arrives with id 0.
     */
    private var currentSearchId: Int = 1
    private val appBackground = R.color.appBackground.toColorInt(context)
    private val displayItems: MutableList<AutoCompleteItem> = mutableListOf()
    /**
     * Set only by the public constructor, after the private one has built the view, so any use
     * before that would throw.
     */
    private lateinit var type: AutoCompleteItem.Type
    private var searchTerm: String? = null
    private var isVisible = false
    private var eventListener: AutoCompleteEventListener? = null
    private var selectionListener: AutoCompleteSelectionListener? = null
    private val verticalRecyclerView: RecyclerView
    /**
     * One shared Runnable, so that TaskManager.cancel can remove an earlier posting of the same
     * search.
     */
    private val pendingSearch: Runnable = Runnable { doSearch() }

    constructor(context: Context, type: AutoCompleteItem.Type) : this(context, null, 0) {
        this.type = type
    }

    private constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        orientation = VERTICAL
        // adapter is already set here although it is declared below, because property initializers
        // run before a secondary constructor's body; stable ids come from each item's id.
        adapter.setHasStableIds(true)
        verticalRecyclerView =
            LayoutInflater.from(context).inflate(R.layout.recycler_view_with_scrollbar, null) as RecyclerView
        verticalRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        verticalRecyclerView.overScrollMode = OVER_SCROLL_NEVER
        verticalRecyclerView.layoutManager = LinearLayoutManager(context)
        verticalRecyclerView.adapter = adapter
        verticalRecyclerView.isVerticalScrollBarEnabled = true
        verticalRecyclerView.isNestedScrollingEnabled = true
        verticalRecyclerView.setBackgroundColor(appBackground)
        addView(verticalRecyclerView)
    }

    private val adapter: RecyclerView.Adapter<ValdadexViewHolder> = object : RecyclerView.Adapter<ValdadexViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ValdadexViewHolder {
            return ValdadexViewHolder(AutoCompleteCell(viewGroup.context))
        }

        override fun onBindViewHolder(valdadexViewHolder: ValdadexViewHolder, position: Int) {
            val view = valdadexViewHolder.itemView as AutoCompleteCell
            // Each cell gets the current term and the selection listener at bind time, so a later
            // bind with a new term reaches cells only after notifyDataSetChanged.
            view.bind(displayItems[position], searchTerm, selectionListener)
        }

        override fun getItemCount(): Int {
            return displayItems.size
        }

        override fun getItemId(position: Int): Long {
            return displayItems[position].id.toLong()
        }
    }

    fun bind(
        searchTerm: String?,
        isVisible: Boolean,
        eventListener: AutoCompleteEventListener?,
        selectionListener: AutoCompleteSelectionListener?
    ) {
        // A null term never counts as a change: "ab" to "abc" is a change, "abc" to "abc" is not,
        // and "abc" to null is not, though searchTerm still becomes null.
        val searchTermChanged = searchTerm != null && searchTerm != this.searchTerm
        this.searchTerm = searchTerm
        this.isVisible = isVisible
        this.eventListener = eventListener
        this.selectionListener = selectionListener
        // Stale suggestions are cleared at once, before any history or search result arrives.
        if (TextUtils.isEmpty(searchTerm)) {
            displayItems.clear()
            adapter.notifyDataSetChanged()
        }
        if (searchTermChanged) {
            if (type ===
                AutoCompleteItem.Type.USER
            ) {
                scheduleSearch()
            } else {
                doSearch()
            }
        }
        // Only listing pages show history for an empty term, and it comes back through onResult
        // with search id 0.
        if (Utils.isEmpty(searchTerm) &&
            type ===
            AutoCompleteItem.Type.LISTING
        ) {
            SearchManager.getInstance().getSearchHistory(this)
        }
    }

    private fun scheduleSearch() {
        if (!isSearchAllowed()) {
            // A change within 1000 ms of the previous one cancels the earlier posting, so only the
            // last change's search runs.
            pendingSearch?.let { TaskManager.cancel(it) }
        }
        lastSearchTermChange = System.currentTimeMillis()
        // For example, changes at t=0 and t=400 ms leave one search, which runs at t=1400 ms.
        TaskManager.postDelayed(1000, pendingSearch)
    }

    private fun isSearchAllowed(): Boolean {
        return System.currentTimeMillis() - lastSearchTermChange > 1000
    }

    private fun doSearch() {
        // This check also guards the non-null assertion in the user branch below.
        if (Utils.isEmpty(searchTerm)) {
            return
        }
        if (type ===
            AutoCompleteItem.Type.LISTING
        ) {
            // The post-increment sends the current id and then advances it; after sending id 5,
            // currentSearchId is 6, and onResult expects 6 - 1 = 5.
            SearchManager.getInstance()
                    .getAutoCompleteListingsForTerm(searchTerm, currentSearchId++, this, AutoCompleteItem.Type.LISTING)
        } else {
            SearchManager.getInstance().getAutoCompleteUsersForTerm(searchTerm!!, currentSearchId++, this)
        }
    }

    override fun onResult(success: Boolean, searchId: Int, results: List<AutoCompleteItem>) {
        // Only the latest request's results are shown; with an empty term, only the search history.
        if (searchId != if (Utils.isEmpty(searchTerm)) 0 else currentSearchId - 1) {
            return
        }
        // If requests 1 and 2 are both sent, a late result for 1 is dropped because 2 is expected.
        // A failed result leaves the list unchanged and notifies no one.
        if (success) {
            displayItems.clear()
            displayItems.addAll(results)
            adapter.notifyDataSetChanged()
            // The type and isVisible flag let one listener serving both pages tell which page
            // reported the count.
            eventListener?.onResultCountUpdated(type, isVisible, searchTerm, displayItems.size)
        }
    }

    interface AutoCompleteEventListener {
        fun onResultCountUpdated(type: AutoCompleteItem.Type?, isVisible: Boolean, searchTerm: String?, count: Int)
    }

    interface AutoCompleteSelectionListener {
        fun onAutoCompleteItemSelected(autoCompleteItem: AutoCompleteItem)
        fun onAutoCompleteTabSelected(isSeller: Boolean)
    }
}

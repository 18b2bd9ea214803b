/*
 * Lists the signed-in user's events from the local Realm store, newest first, and fetches further
 * pages from the server through EventManager as the user scrolls or pulls to refresh. The
 * RealmResults stay live, and their change listener tells the adapter to redraw and toggle the
 * empty view. The scroll listener, pull to refresh and the fetch callback share the paging state:
 * currentPage, canFetchMore and loadingMore. Every finished fetch also marks events as read.
 */
package com.valdadex.valdadex.screens.profile.user

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evdelix.toolkit.color.ColorHelper
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.adapters.BasicAdapter
import com.valdadex.valdadex.dao.EventsDao
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.databinding.FragmentEventsNewBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.EventManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.user.Event
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.profile.components.EventCell
import io.realm.RealmChangeListener
import io.realm.RealmResults

class EventsFragment : ValdadexFragment(), RealmChangeListener<RealmResults<Event>>,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * This is set only between onCreateView and onDestroyView. The async callbacks use it with ?.
     * because they may return after the view is gone, while binding throws when it is null.
     */
    private var _binding: FragmentEventsNewBinding? = null

    private var adapter: BasicAdapter? = null
    private val eventDao = EventsDao(RealmManager.uiRealm())

    private val accountManager = AccountManager.getInstance()

    /**
     * This is assigned in onCreate only when the current user id is positive. onCreateView reads
     * it, so it relies on that order of calls.
     */
    private lateinit var events: RealmResults<Event>
    private var loadingMore = false
    private var currentPage = 0
    /**
     * This starts false, so scroll-triggered loads do nothing until a reset load reports that more
     * pages exist.
     */
    private var canFetchMore = false
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetch list of events
        val currentUserId = accountManager.currentUser?.id ?: -1
        if (currentUserId > 0) {
            events = eventDao.findAllSortedDescending(currentUserId)
        } else {
            Log.d(TAG, "Current user id is invalid. ID: $currentUserId")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners are removed before the binding is cleared, because onChange ends in the
        // adapter's notifyDataSetChanged, which reads binding.
        events.removeAllChangeListeners()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEventsNewBinding.inflate(inflater)

        // Show no events views if there are no events
        binding.noEventsView.setType(6)
        binding.noEventsView.visibility = if (events.isEmpty()) View.VISIBLE else View.GONE

        // Create adapter and call initialize
        adapter = createBasicAdapter()
        binding.listView.adapter = adapter
        // The listener is registered after the adapter exists, so any store change from here on
        // redraws the list.
        events.addChangeListener(this)

        // Divider style
        binding.listView.divider = ColorHelper.CLEAR_DRAWABLE
        binding.listView.dividerHeight = ViewHelper.px(1f)

        // List Click listener
        binding.listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (view is EventCell) {
                    ItemListingActivity.show(
                        SC.astActivity(context),
                        view.event.item,
                        ItemListingSource.EVENTS
                    )
                }
            }

        // Scroll View listener for pagination and Load more
        binding.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // This fires once the last row is on screen. For example, first 10 plus 5 visible
                // against 15 total gives 15 >= 15. The zero check stops an empty list from
                // matching, since 0 + 0 >= 0 would otherwise pass.
                if (totalItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMoreEvents(false)
                }
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
        })

        // Pull to refresh
        binding.pullToRefresh.setOnRefreshListener(this)
        // The first load passes reset, so it bypasses the canFetchMore and loadingMore guards.
        loadMoreEvents(true)
        return binding.root
    }

    override fun onRefresh() {
        // Reset pagination state and then call loadMoreEvents
        currentPage = 0
        loadMoreEvents(true)
    }

    override fun onChange(`object`: RealmResults<Event>) {
        // Use this opportunity to update the view inflated from global adapter
        adapter?.notifyDataSetChanged()
    }

    private fun loadMoreEvents(reset: Boolean) {
        // A reset load always starts, even while another is in flight. Any other load needs no
        // load running and needs the last response to have allowed more pages.
        if ((!loadingMore && canFetchMore) || reset) {
            // Set refresh state
            loadingMore = true

            // The page is captured so the response can tell whether currentPage moved while the
            // request was pending.
            val requestPage = currentPage
            EventManager.getInstance()
                .fetchEventsForUser(
                    AccountManager.getInstance().currentUser,
                    currentPage
                ) { updateState, code, message, canFetchMore, dataOut ->
                    if (!isAdded) return@fetchEventsForUser

                    if (updateState) {
                        this.canFetchMore = canFetchMore
                        // The page only advances when it has not changed meanwhile. If page 2 is
                        // in flight and a refresh resets to 0, the late page 2 reply leaves
                        // currentPage at 0, and the page 0 reply then moves it to 1.
                        if (requestPage == currentPage) {
                            currentPage++
                        }
                    }

                    // The empty view's loading state is turned off only when nothing is stored
                    // locally and the server sent a non-null empty list.
                    if (events.isEmpty() && dataOut != null && dataOut.isEmpty()) {
                        _binding?.noEventsView?.updateLoadingState(false)
                    }

                    // Dismiss pull to refresh
                    loadingMore = false
                    // The badge counts below are refreshed only when marking events as read
                    // succeeds and the fragment is still attached.
                    _binding?.pullToRefresh?.isRefreshing = false

                    // Mark all events as read and update badge count
                    EventManager.getInstance()
                        .markEventsAsRead { statusOut, responseCode ->
                            if (statusOut && isAdded) BadgeManager.fetchEventBadgeCounts()
                        }
                }
        }
    }

    private fun createBasicAdapter(): BasicAdapter {
        return object : BasicAdapter() {
            /**
             * Every redraw also sets the empty view from the live count, so onChange keeps it in
             * step with the store.
             */
            override fun notifyDataSetChanged() {
                super.notifyDataSetChanged()
                val hasOrders = count > 0
                binding.noEventsView.visibility = if (hasOrders) View.GONE else View.VISIBLE
            }

            override fun getCount(): Int {
                // The adapter reads the live results directly and keeps no copy of its own.
                return events.size
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuse convert view reference
                val cell = EventCell.convert(convertView, parent.context)

                // Bind content here
                cell.event = events[position]

                return cell
            }
        }
    }

    companion object {
        const val TAG = "EVENTS_FRAGMENT"
    }
}

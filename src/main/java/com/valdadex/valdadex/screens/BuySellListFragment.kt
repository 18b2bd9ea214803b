/*
 * Shows a paged list of buying or selling orders in a RecyclerView with pull-to-refresh, an
 * empty-state view and bulk-action buttons, leaving the data work to subclasses. Subclasses start
 * their data sources in buildFetch, load the page for the current pagination in onRefreshContent,
 * push rows through addItems and report completion through refreshDone. Scrolling to the last row
 * or pulling to refresh calls refreshContent, and the refreshInProgress flag keeps page loads from
 * overlapping. Pagination and the scroll position are saved across recreation, and the scroll
 * position is applied once on the next addItems. The countdown ticker starts, resumes, pauses and
 * stops along with the fragment lifecycle.
 */
package com.valdadex.valdadex.screens

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.logging.RLog
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.NoResultsView
import com.valdadex.valdadex.components.ValdadexPullToRefresh
import com.valdadex.valdadex.components.dropdowns.UndoNotification
import com.valdadex.valdadex.firestore.MessagingAnalytics
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.bidding.PlaceBidActivity
import com.valdadex.valdadex.screens.buying.OrderConfirmationActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.screens.selling.sold.SoldListFragment
import com.valdadex.valdadex.syi.shipping.components.SimpleDividerItemDecoration
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.CoroutineUtils
import com.valdadex.valdadex.util.extensions.throttleLatest
import com.valdadex.valdadex.util.extensions.toPx
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem
import io.realm.RealmModel
import io.realm.RealmResults
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * A Screen representing all orders for a Selling/Buying tab
 * Handles keeping scroll state
 */
abstract class BuySellListFragment : ValdadexFragment() {

    /** Ticks the countdown code for line items that have count downs on them **/
    protected val ticker = CountDownController("BuySellListFragment")

    protected lateinit var glide: RequestManager
    /**
     * The single adapter for the list; addItems replaces its whole content with update rather than
     * appending rows.
     */
    private val listAdapter = GroupAdapter<GroupieViewHolder>()
    private lateinit var pullToRefresh: ValdadexPullToRefresh
    protected lateinit var noResultsView: NoResultsView
    protected lateinit var undoNotification: UndoNotification
    /**
     * The number of pages loaded so far: reset to 0 by a pull-to-refresh, incremented by
     * refreshDone when its increment flag is true, and kept in the saved bundle.
     */
    protected var pagination: Int = 0
    protected lateinit var bulkActionButtons: LinearLayout
    protected lateinit var bulkButtonRestart: Button
    protected lateinit var bulkButtonHide: Button

    /** Determines whether the list is in bulk edit mode or not **/
    protected var isBulkEditMode: Boolean = false
    private val keyScrollState = "keyScrollState"
    /**
     * The layout manager state read from the saved bundle; addItems applies it once and then
     * clears it.
     */
    private var scrollState: Parcelable? = null
    private val keyRestored = "keyRestored"
    private lateinit var listContent: RecyclerView
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Blocks overlapping loads: refreshContent sets it, and only refreshDone with hasMore clears
     * it, so after the last page, scrolling alone no longer loads anything.
     */
    private var refreshInProgress = false
    /**
     * Set when the screen came back from saved state, or after the first scroll-to-top, so
     * shouldScrollToTop fires at most once.
     */
    private var isRestored: Boolean = false
    protected var fetchedItemListings: List<ItemListing>? = null

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        setContentView(R.layout.screen_buysell_list)

        if (!AccountManager.getInstance().isLoggedIn()) {
            dismiss()
        }

        glide = Glide.with(this)

        // Restores the page count from the saved bundle; a fresh screen starts at 0.
        pagination = savedInstanceState?.getInt("pagination", 0) ?: 0

        pullToRefresh = getViewById<ValdadexPullToRefresh>(R.id.buy_sell_pull_refresh).apply {
            // A pull always passes reset, so it runs even while another load is in progress and
            // starts again from page 0.
            setOnRefreshListener { refreshContent(true) }
        }

        listContent = getViewById<RecyclerView>(R.id.buy_sell_content).apply {
            linearLayoutManager = LinearLayoutManager(requireContext()).also { layoutManager = it }
            addItemDecoration(SimpleDividerItemDecoration(requireContext()).apply {
                setHorizontalPadding(0)
                // Only the SoldListFragment subclass gets 8dp gaps between rows; every other list
                // gets zero-height dividers.
                setDividerHeight(if (this@BuySellListFragment is SoldListFragment) 8.toPx else 0)
            })

            // Disable item animations
            itemAnimator = null

            adapter = listAdapter

            // On each scroll, handleOnScrolled checks whether the last row has come into view and
            // asks for the next page.
            addOnScrollListener(pullToRefresh.wrappedOnScroll(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    handleOnScrolled()
                }
            }))
        }

        noResultsView = getViewById<NoResultsView>(R.id.buysell_no_results).apply {
            setType(getNoResultsType())
        }

        undoNotification = getViewById<UndoNotification>(R.id.buy_sell_undo)

        bulkActionButtons = getViewById(R.id.bulk_action_buttons)
        bulkButtonRestart = getViewById(R.id.btn_restart)
        bulkButtonHide = getViewById(R.id.btn_hide)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (AccountManager.getInstance().isLoggedIn()) {
            // buildFetch runs before the first refreshContent, which is called without reset, so a
            // pagination restored from the bundle is kept.
            buildFetch()
            refreshContent(false)
        }

        ticker.start()
    }

    abstract fun buildFetch(): Job?

    override fun onResume() {
        super.onResume()

        ticker.resume()
        // Rebinds every row when the screen comes back into view.
        listAdapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()

        ticker.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        ticker.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pagination", pagination)
        // Marks the bundle as saved state, so onViewStateRestored sets isRestored and the restored
        // list is not scrolled back to the top.
        outState.putBoolean(keyRestored, true)

        // The state can be saved before the view exists; checking the lateinit first avoids an
        // UninitializedPropertyAccessException.
        if (this::listContent.isInitialized) {
            outState.putParcelable(
                keyScrollState,
                listContent.layoutManager?.onSaveInstanceState()
            )
        }
    }

    override fun onViewStateRestored(state: Bundle?) {
        super.onViewStateRestored(state)
        if (state == null) return

        isRestored = state.getBoolean(keyRestored, false)
        scrollState = state.getParcelable(keyScrollState)
    }

    override fun dismiss() = Unit

    override fun onUpdateContent() {
        // Check that we are still logged in
        if (!AccountManager.getInstance().isLoggedIn()) {
            dismiss()
        }
    }

    @JvmOverloads
    fun refreshContent(reset: Boolean = false) {
        // For example, when a scroll-triggered call arrives during a load, it is dropped. A
        // pull-to-refresh (reset = true) sets pagination to 0 and loads anyway.
        if (!refreshInProgress || reset) {
            if (reset) pagination = 0
            refreshInProgress = true
            onRefreshContent()
        }
    }

    /**
     * Hook for subclasses to load the current page; they are expected to call refreshDone when it
     * finishes.
     */
    protected open fun onRefreshContent() = Unit

    protected open fun getNoResultsType(): Int = -1

    protected fun <T : ViewBinding> addItems(items: List<BindableItem<T>>) {
        // Evaluated before update because it depends on the item count the list had before this
        // call.
        val shouldScrollToTop = shouldScrollToTop()
        // Applies the saved position before the rows change, then clears it so later pages keep
        // the user's own scroll.
        scrollState?.let { listContent.layoutManager?.onRestoreInstanceState(it) }
        scrollState = null

        listAdapter.update(items)
        updateFooter(items.size)

        if (listAdapter.itemCount != 0) {
            noResultsView.dismissLoadingState()
            // If the new rows do not fill the screen, this asks for the next page straight away
            // instead of waiting for a scroll.
            handleOnScrolled()
        }

        // Make sure we scroll to the top if we need to after loading the next page
        if (shouldScrollToTop) {
            listContent.scrollToPosition(0)
            // Setting the flag stops later pages from jumping back to the top.
            isRestored = true
        }
    }

    protected fun refreshDone(increment: Boolean, hasMore: Boolean, itemSize: Int) {
        // Make sure the fragment is still added
        if (!isAdded) {
            return
        }

        // Only allow another refresh if there is more content
        if (hasMore) {
            refreshInProgress = false
        }

        if (increment) pagination++
        RLog.d(
            javaClass.simpleName,
            "Refresh Done!",
            increment,
            hasMore,
            pagination
        )
        pullToRefresh.isRefreshing = false

        // An empty result has no rows to clear the loading state in addItems, so it is cleared
        // here.
        if (itemSize == 0) {
            noResultsView.dismissLoadingState()
        }
    }

    fun openItemListing(listing: ItemListing, source: ItemListingSource) {
        ItemListingActivity.show(roamActivity, listing, source)
    }

    fun openUser(user: User?) {
        UserOverviewActivity.show(homeActivity as RoamActivity, user, OverviewFragment.DefaultTab.LISTINGS)
    }

    fun messageSeller(listing: ItemListing) {
        ChatActivity.show(listing, MessagingAnalytics.Source.ContactSeller, homeActivity as RoamActivity)
    }

    fun placeBid(listing: ItemListing) {
        PlaceBidActivity.show(listing, homeActivity as RoamActivity)
    }

    fun openOrderInformation(purchase: PurchaseV2) {
        // Without an order-information link, the call returns and nothing is opened.
        val url = purchase.valdadexLinks?.orderInformation ?: return
        OrderConfirmationActivity.show(
            homeActivity as RoamActivity,
            R.string.buying_order_confirmation,
            url
        )
    }

    protected fun updateFooter(itemCount: Int) {
        // Update the state of the footer view
        noResultsView.setType(getNoResultsType())
        // The empty-state view and the list are shown in turn, based on the given count.
        noResultsView.isVisible = itemCount == 0
        listContent.isVisible = itemCount != 0
    }

    protected fun <T : RealmModel> observeSampledRealmFlow(query: () -> RealmResults<T>, callback: (List<T>) -> Unit): Job {
        return lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so collection ends when that lifecycle is
            // destroyed. throttleLatest(500L) limits callbacks to roughly one every 500 ms,
            // carrying the latest results.
            CoroutineUtils.realmFlow { query() }.throttleLatest(500L).collect { callback(it) }
        }
    }

    protected fun <T : RealmModel> observeSampledRealmObjectFlow(fetch: () -> RealmResults<T>, handle: (T) -> Unit): Job {
        return lifecycleScope.launch {
            // Null emissions are dropped, so handle only ever gets an object.
            CoroutineUtils.realmObjectFlow { fetch() }.mapNotNull { it }.throttleLatest(500L).collect { handle(it) }
        }
    }

    private fun handleOnScrolled() {
        // This is the index one past the last visible row. For example, with 20 rows and row 19
        // visible, it is 20, which is at least 20, so the next page is requested.
        val firstItemIndex = linearLayoutManager.findLastVisibleItemPosition() + 1
        val totalItemCount = listAdapter.itemCount

        if (totalItemCount != 0 && firstItemIndex >= totalItemCount) {
            refreshContent()
        }
    }

    /**
     * True only for a screen not restored from saved state, after its first page, when it already
     * has rows.
     */
    private fun shouldScrollToTop() = !isRestored && pagination == 1 && listAdapter.itemCount > 0
}

/*
 * Base screen for a paged, searchable list of buy/sell items backed by a `BuySellViewModel` and
 * shown through one `RefinementAdapter`. `onViewCreated` sends `BuildFetch`, then asks for the
 * first page. Each positive `increment` in the view-model state hands the items to the subclass's
 * `onItemsLoaded`, which feeds them back through `submitItems` or `submitSection`. Those calls
 * reach `onItemsUpdated`, which toggles the empty view, restores scroll once and may request the
 * next page. `RefreshDone` events end a fetch in `finishLoading`. Paging is steered by
 * `paginationCount`, `loadingMore` and `canLoadMore`, which these methods all read and write.
 */
package app.account

import actionsheet.ActionBase
import actionsheet.ActionSheetFragment
import actionsheet.ComponentInjector
import actionsheet.ListingAction
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackingScreen
import app.bid.PlaceBidBottomSheet
import app.core.KeyboardCacheTimer
import app.core.KeyboardUtils
import app.core.ListenerRegistry
import app.core.StateListener
import app.core.observeQuery
import app.core2.BidPlaced
import app.core2.ItemListingEvent
import app.extensions.addAfterTextChangedListener
import app.extensions.debounceLatest
import app.extensions.setDebouncedClickAction
import app.injection.WonPurchasesFragment
import app.itemactions.ActionSelected
import app.itemactions.BuildFetch
import app.itemactions.BuySellState
import app.itemactions.BuySellViewModel
import app.itemactions.ErrorEffect
import app.itemactions.FetchPage
import app.itemactions.RefreshDone
import app.itemactions.ShowMore
import app.itemactions.UndoHideNotification
import app.itemactions.UndoShowNotification
import app.messaging.ReportHelper
import app.resources2.R
import app.ui.binding.ListScreenBinding
import buysell.BuySellItem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.components.DividerItemDecoration
import com.valdadex.valdadex.components.ValdadexPullToRefresh
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.screens.orderinformation.OrderInformationActivity
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.screens.selling.sold.SoldItemsFragment
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import javax.inject.Inject
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.dropdown.NotificationDropdown
import com.valdadex.valdadex.screens.overview.OverviewFragment
import push.Clock
import sections.ItemList
import sections.RefinementAdapter
import shipping.components.ShippingIconView
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery

/**
 * Subclasses supply the view model, turn loaded items into adapter content, react to undo
 * notifications and search changes; `T` is the item type that the undo casts and `submitItems`
 * expect.
 */
abstract class BuySellListFragment<T : BuySellItem> : ValdadexFragment(), ComponentInjector, StateListener {

    @Inject
    lateinit var ticker: KeyboardCacheTimer

    @Inject
    lateinit var realm: Realm

    protected abstract val viewModel: BuySellViewModel

    /**
     * Passed to the no-results view both at setup and on every empty-state update, so an override
     * changes which empty message is shown.
     */
    protected open var type = -1

    /**
     * Page index sent with `FetchPage`; it is reset to 0 by a reset refresh, rises by one on each
     * successful `RefreshDone`, and is kept across recreation under the "pagination" key.
     */
    protected var paginationCount = 0

    private val adapter = RefinementAdapter()

    private var _binding: ListScreenBinding? = null
    /**
     * Throws if read before `onCreate` has inflated the layout.
     */
    protected val binding: ListScreenBinding
        get() = _binding!!

    /**
     * Assigned in `prepareList`; `loadMoreIfNeeded` reads it, so no scroll or item update may
     * reach that method before the list is prepared.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    protected lateinit var glide: RequestManager

    @Inject
    lateinit var keyboardWatcher: ListenerRegistry
    protected var loading = false
    /**
     * Only read here: when true, an adapter holding a single row counts as empty and does not
     * trigger more loading.
     */
    protected var emptyState = false

    /**
     * Last search text; a shorter new text than this one is taken as a deleted character.
     */
    protected var searchQuery = ""

    /** Whether more items may be loaded */
    protected var canLoadMore = true

    @Inject
    lateinit var bidEvents: MutableSharedFlow<ItemListingEvent>
    @Inject
    lateinit var serverTimeProvider: Clock

    /**
     * Layout-manager scroll state from a saved bundle, applied once on the next item update and
     * then dropped.
     */
    private var savedScrollState: Parcelable? = null
    /**
     * True once any saved state carrying the flag is restored, which disables automatic
     * scroll-to-top for this fragment instance.
     */
    private var restored = false

    private val scrollStateKey = "keyScrollState"
    private val restoredKey = "keyRestored"

    /**
     * Item count from the previous update, used to detect a change in size.
     */
    private var lastItemCount = 0
    private var changed = false

    /**
     * Only ever set to true here, so after the first user drag `shouldRefresh` stays false.
     */
    private var userScrolling = false

    /**
     * Blocks further non-reset page requests while a fetch is outstanding.
     */
    private var loadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created in `onCreate` from the fragment's own inflater, so it exists
        // before any view callback runs.
        _binding = ListScreenBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the ticker listeners and the keyboard registration made in `setupSearchBar`.
        ticker.clearListeners()
        keyboardWatcher.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        ticker.pause()
    }

    override fun onResume() {
        super.onResume()
        ticker.resume()
        // Rebinds every row after the ticker resumes.
        adapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pagination", paginationCount)
        // Saving always records the restored flag, so the next `onViewStateRestored` with this
        // bundle marks the list as restored.
        outState.putBoolean(restoredKey, true)

        val layoutManager = binding.buySellContent.layoutManager
        // Stores null when no layout manager is attached.
        outState.putParcelable(scrollStateKey, layoutManager?.onSaveInstanceState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // `BuildFetch` is sent before the first `FetchPage`; the page requested is the current
        // `paginationCount`, which may be a restored value.
        loadInitialData()
        refreshContent(false)

        // Collection is bound to the view lifecycle, so it stops with the view; after a bid it
        // waits 500 ms, then reloads from page 0.
        bidEvents.onEach {
            if (it == BidPlaced) {
                // Refresh shortly after a bid was placed
                delay(500)
                refreshContent(true)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        ticker.start()
    }

    override fun onViewStateRestored(state: Bundle?) {
        super.onViewStateRestored(state)
        // A null bundle means a first creation, leaving `restored` false and no scroll state
        // pending.
        state ?: return

        restored = state.getBoolean(restoredKey, false)
        savedScrollState = state.getParcelable(scrollStateKey)
    }

    /**
     * Opens a chat for a specific listing
     * @param listing the listing to open chat for
     */
    protected fun openChat(listing: ItemListing) {
        // Runs in the fragment's scope, not the view's, since it only starts an activity.
        lifecycleScope.launch {
            ChatActivity.start(
                realm = realm,
                listing = listing,
                seller = listing.seller,
                reportType = ReportHelper.ReportType.ContactSeller,
                activity = homeActivity,
                accountManager = accountManager
            )
        }
    }

    /**
     * Starts a query for data
     * @param query suspending function returning the query to observe
     * @param callback Function that receives the query results as a [PersistentList]
     * @return [Job] Returns the running coroutine
     */
    protected fun launchQuery(query: suspend () -> RealmQuery<*>, callback: (PersistentList<*>) -> Unit): Job =
        lifecycleScope.launch {
            // The query is built inside the coroutine because the supplier suspends.
            val realmQuery = query()

            // Results are debounced by 500 ms, so rapid database changes deliver only the latest
            // list to the callback.
            observeQuery(realmQuery)
                .debounceLatest(500L)
                .collect {
                    callback(it)
                }
        }

    /** Called when the search query changes */
    abstract fun onSearchChanged()

    /**
     * Does the necessary bindings to handle loading more when scrolling
     * @param adapter the adapter shown in the list
     */
    private fun prepareList(adapter: RecyclerView.Adapter<*>, refresh: ValdadexPullToRefresh) {
        binding.buySellContent.apply {
            linearLayoutManager = LinearLayoutManager(requireContext())
            layoutManager = linearLayoutManager

            // Sold items and won purchases get a `ShippingIconView` decoration; every other list
            // gets the standard divider.
            val divider = when (this@BuySellListFragment) {
                is SoldItemsFragment, is WonPurchasesFragment -> {
                    ShippingIconView(requireContext())
                }
                else -> DividerItemDecoration(requireContext())
            }
            addItemDecoration(divider)
            itemAnimator = null

            this.adapter = adapter

            // The scroll listener is passed through the refresh layout's wrapper before being
            // added.
            addOnScrollListener(refresh.wrapScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        userScrolling = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Every scroll callback checks whether the end of the list is reached.
                    loadMoreIfNeeded()
                }
            }))
        }
    }

    /** Sets up the search field with a custom search routine */
    protected fun setupSearchBar() {
        homeActivity?.let { keyboardWatcher.register(it, this) }

        binding.buySellSearchBar.visibility = View.VISIBLE

        binding.buySellSearchBar.addAfterTextChangedListener {
            val query = it?.toString().orEmpty()

            // If the searchQuery is longer than the new query we have deleted a character
            // and therefore we need to scroll to the top
            if (searchQuery.length > query.length) {
                binding.buySellContent.x1(0)
            }

            searchQuery = query
            // Any non-empty search disables paging and, through the refresh listener,
            // pull-to-refresh.
            canLoadMore = searchQuery.isEmpty()

            binding.clearSearchField.visibility = if (searchQuery.isNotEmpty()) View.VISIBLE else View.GONE
            binding.buySellNoResults.setResultFiltered(searchQuery.isNotEmpty())

            onSearchChanged()
        }

        binding.buySellSearchBar.setOnEditorActionListener { _, _, _ ->
            binding.buySellSearchBar.clearFocus()
            // Returning false leaves the editor action unconsumed after focus is cleared.
            false
        }

        binding.clearSearchField.setDebouncedClickAction {
            binding.buySellSearchBar.text?.clear()
            binding.buySellSearchBar.clearFocus()
            binding.buySellContent.x1(0)
            KeyboardUtils.hideKeyboard(contentView)
        }
    }

    override fun onStateChanged(isShown: Boolean, keyboardHeight: Int) {
        // Hiding the keyboard also drops focus from the search field.
        if (!isShown) binding.buySellSearchBar.clearFocus()
    }

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)

        setContent2(binding.root)
        glide = Glide.with(this)
        // With no saved bundle, paging starts at 0.
        paginationCount = savedInstanceState?.getInt("pagination", 0) ?: 0

        val refresh = binding.refreshLayout
        refresh.setOnRefreshListener {
            // While searching, a pull shows an info message and stops the spinner at once instead
            // of fetching.
            if (canLoadMore) refreshContent(true)
            else {
                NotificationDropdown.info().showText(getString(R.string.refresh_unavailable), homeActivity)
                refresh.isRefreshing = false
            }
        }

        prepareList(adapter, refresh)

        binding.buySellNoResults.setType(type)
        binding.buySellNoResults.updateLoadingState(false)

        // Only a positive increment delivers items; the full state is read again from the view
        // model rather than from the selected value.
        viewModel.selectLiveData(BuySellState::increment).observe(viewLifecycleOwner) { state ->
            if (state > 0) onItemsLoaded((viewModel.state as BuySellState).items)
        }

        viewModel.eventEmitter.observe(viewLifecycleOwner) { it ->
            when (it) {
                is RefreshDone -> {
                    finishLoading(
                        success = it.success,
                        hasMore = it.hasMore
                    )
                }
                is ErrorEffect -> NotificationDropdown.error().showText(it.message, homeActivity)
                is UndoHideNotification -> {
                    // Undoing a hide offers `Restore`, undoing a show offers `Hide`, so the action
                    // passed is the inverse of what was just done.
                    val item = it.item as T
                    onItemAction(item, R.string.listing_hidden, ListingAction.Restore)
                }
                is UndoShowNotification -> {
                    val item = it.item as T
                    onItemAction(item, R.string.listing_shown, ListingAction.Hide)
                }
                else -> { }
            }

        }
    }

    /**
     * Load more data
     * @see loadInitialData
     */
    fun refreshContent(reset: Boolean = false) {
        // A non-reset call is ignored while a fetch is pending; a reset always goes through. For
        // example, a scroll at page 3 during loading is dropped, while a pull refresh sets the
        // page to 0 and fetches it.
        if (loadingMore && !reset) return

        if (reset) paginationCount = 0

        loadingMore = true
        binding.buySellNoResults.updateLoadingState(true)

        fetchPage()
    }

    protected open fun fetchPage() {
        viewModel.onEvent(FetchPage(paginationCount))
    }

    protected open fun loadInitialData() {
        viewModel.onEvent(BuildFetch)
    }

    abstract fun onItemsLoaded(items: List<T>)

    abstract fun onItemAction(item: T, message: Int, action: ActionBase)

    override fun initViews() {}

    override fun dismiss() {}

    /**
     * Actions chosen in the sheet opened by `showActionSheet` come back here as `ActionSelected`.
     */
    override fun injectComponent(action: ActionBase) {
        viewModel.onEvent(ActionSelected(action))
    }

    protected fun finishLoading(success: Boolean, hasMore: Boolean) {
        // Guards the binding access below once the fragment is detached.
        if (!isAdded) return

        // When `hasMore` is false, `loadingMore` stays true, so later scrolls fetch nothing and
        // only a reset refresh can load again. For example, page 0 succeeding with `hasMore` makes
        // the next request page 1.
        if (hasMore) loadingMore = false
        if (success) paginationCount++

        binding.apply {
            val refreshing = refreshLayout.isRefreshing
            refreshLayout.isRefreshing = false
            // The loading indicator is cleared here only for a pull refresh; otherwise
            // `updateEmptyState` clears it.
            if (refreshing) buySellNoResults.updateLoadingState(false)
        }
    }

    protected fun showMessage(title: String) {
        NotificationDropdown.info().showText(title, homeActivity)
    }

    /**
     * Opens a url in the custom tab
     * @param url An URL to be opened
     */
    protected fun openUrl(url: String?) {
        // A null URL opens nothing.
        if (url == null) return
        ValdadexWebActivity.start(hostActivity, R.string.web_page_title, url)
    }

    protected fun openItemListing(itemListingId: Int, source: ItemListingSource, screenName: TrackingScreen) {
        ItemListingActivity.start(hostActivity, itemListingId, source, screenName)
    }

    /**
     * Shows the ActionSheet bottom sheet with possible actions
     * @param item The item we are performing the actions on
     * @param actions List of possible actions
     */
    protected fun showActionSheet(item: BuySellItem, actions: List<ActionBase>) {
        // Tells the view model which item the coming action applies to before the sheet is shown.
        viewModel.onEvent(ShowMore(item))
        val fragment = ActionSheetFragment.newInstance(actions)
        fragment.show(this.childFragmentManager, "ActionSheet")
    }

    protected fun openOrderInformation(purchase: PurchaseV2) {
        // A missing purchase id is passed as an empty string.
        OrderInformationActivity.start(homeActivity, purchase.id ?: "", purchase.isSeller)
    }

    protected fun openUserOverview(user: User) {
        UserOverviewActivity.start(
            homeActivity,
            user,
            OverviewFragment.DefaultTab.LISTINGS
        )
    }

    /**
     * Returns null when there is no host activity.
     */
    protected fun showListingDialog(listing: ItemListing) =
        homeActivity
            ?.supportFragmentManager
            ?.let {
                PlaceBidBottomSheet.show(
                    itemId = listing.id,
                    fragmentManager = it,
                    analyticsScreen = analyticsScreen
                )
            }

    /**
     * Updates the UI depending on if the content is empty or not
     * @param itemCount Number of items the adapter consists of
     */
    protected fun updateEmptyState(itemCount: Int) {
        binding.apply {
            buySellNoResults.setType(type)
            buySellNoResults.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
            buySellContent.visibility = if (itemCount == 0) View.GONE else View.VISIBLE
            buySellNoResults.updateLoadingState(false)
        }
    }

    /** Scroll back to the top only when the item count changed and the list was not restored or scrolled by the user */
    private fun shouldRefresh(hasItemSizeChanged: Boolean): Boolean {
        // All three flags must be clear and the size must have changed.
        return !restored && !changed && !userScrolling && hasItemSizeChanged
    }

    private fun loadMoreIfNeeded() {
        // `p2()` plus one is compared against the adapter's total row count.
        val visibleItemCount = linearLayoutManager.p2() + 1
        val totalItemCount = adapter.itemCount

        val emptyStateSize = if (emptyState) 1 else 0

        // With `emptyState` set and one row, nothing loads; with 20 rows and `visibleItemCount` at
        // 20, the next page is requested if paging is allowed.
        if (totalItemCount != emptyStateSize && visibleItemCount >= totalItemCount) {
            if (canLoadMore) {
                refreshContent()
            }
        }
    }

    /**
     * Call this when the items have updated
     * @param itemSize the total number of items shown
     */
    fun onItemsUpdated(itemSize: Int) {
        // Computed from the previous count before it is overwritten. For example, going from 10 to
        // 15 rows with no restore or drag sets `changed` to true; the next update then yields
        // false because `changed` is already set.
        changed = shouldRefresh(itemSize != lastItemCount)
        lastItemCount = itemSize

        // The saved scroll position is applied only on the first update after restoration.
        savedScrollState?.let { binding.buySellContent.layoutManager?.onRestoreInstanceState(it) }
        savedScrollState = null

        updateEmptyState(itemSize)

        // An empty adapter never triggers a page request from here.
        if (adapter.getItemCount() != 0) loadMoreIfNeeded()

        if (changed) binding.buySellContent.x1(0)
    }

    /** Sets new items to the adapter */
    protected fun submitItems(items: List<T>) {
        adapter.setItems(items)

        // Items replace the adapter contents, so their own size is the total.
        onItemsUpdated(items.size)
    }

    /**
     * Adds a new section to the list
     * @param section List of items to display in the new section
     */
    protected fun submitSection(section: ItemList) {
        adapter.addSection(section)

        // A section is appended, so the adapter's full count is reported instead.
        onItemsUpdated(adapter.itemCount)
    }
}

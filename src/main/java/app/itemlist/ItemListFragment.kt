package app.itemlist

import actionsheet.ActionBase
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.TrackingScreen
import app.bid.PlaceBidBottomSheet
import app.pribelia.ShoppingCartClick
import app.pribelia.ShoppingCartViewModel
import app.extensions.showCommitToPurchase
import com.valdadex.valdadex.screens.buying.purchased.PurchasedFragment
import app.itemactions.ItemBuySellViewModel
import app.resources2.R
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import filters.CauseFilter
import guard.ActionGuard
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.AnalyticsTracker
import push.ItemListingFetcher
import push.PurchaseRepository
import push.WishlistManager
import section.ItemList

class ItemListFragment : BaseListFragment<ItemListing>() {

    /**
     * The paginate row built in onCreate. It is cleared in onDestroyView and restored from
     * createdStatusItem in onViewCreated, so updateLoadingState does nothing while there is no
     * view.
     */
    private var statusItem: PaginateManuallyItem? = null
    private var createdStatusItem: PaginateManuallyItem? = null
    @Inject lateinit var wishlistManager: WishlistManager
    @Inject lateinit var filterManager: PurchaseRepository
    @Inject lateinit var itemListingManager: ItemListingFetcher

    /**
     * Set by fetchPage from the page result. Read by updateLoadingState and by the newPos choice
     * in onItemsLoaded.
     */
    private var hasNextPage = false
    private var totalCount = 0
    /**
     * Last height reported to onStateChanged. It is passed to the status row only while the
     * adapter holds some count other than one item.
     */
    private var keyboardHeight = 0

    /**
     * Holds every loaded listing. sortRecycledList merges query results into it, and
     * filterListings searches it.
     */
    private val listings = mutableListOf<ItemListing>()

    private val listingViewModel: ItemBuySellViewModel by viewModels()
    private val purchaseViewModel: ShoppingCartViewModel by activityViewModels()
    private val adapter = ItemList()
    private var filter = WishlistManager.WishlistFilter.all

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)
        setupSearchBar()
    }

    override fun onStateChanged(isShown: Boolean, keyboardHeight: Int) {
        super.onStateChanged(isShown, keyboardHeight)
        // Stored before updateLoadingState so the refreshed status row already uses the new
        // height.
        this@ItemListFragment.keyboardHeight = keyboardHeight
        updateLoadingState(false)
    }

    override fun loadInitialData() {
        // Runs the wishlist query for the current filter. Results are merged into listings first,
        // then narrowed by the search text before display.
        launchQuery(
            query = { wishlistManager.buildFilterQuery(realm, filter) }
        ) { items ->
            wishlistManager.sortRecycledList(listings, items)
            onItemsLoaded(filterListings())
        }
    }

    override val viewModel: ItemBuySellViewModel get() = listingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws IllegalArgumentException when the argument names no WishlistFilter
        // constant. With no argument, the filter stays all.
        arguments?.getString("key_filter")?.let { filter = WishlistManager.WishlistFilter.valueOf(it) }
        // Type 1 for the all filter, 2 for any other filter.
        setType(if (filter == WishlistManager.WishlistFilter.all) 1 else 2)
        submitSection(adapter)

        // The row's callback calls loadMore, so further pages load only through this row.
        val item = PaginateManuallyItem("", false, true) { loadMore() }

        setEmptyState(true)

        // The status row is added before any listing rows are submitted.
        adapter.addItem(item)
        statusItem = item
        createdStatusItem = item
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusItem = createdStatusItem
    }

    override fun onDestroyView() {
        super.onDestroyView()
        statusItem = null
    }

    override fun onItemAction(item: ItemListing, message: Int, action: ActionBase) {}

    override fun onItemsLoaded(items: List<ItemListing>) {
        lifecycleScope.launch {
            // CauseFilter removes items here, after the search filter has already been applied by
            // the caller.
            val filtered = items.filter { CauseFilter.matches(it) }

            val processedItems = filtered.map { item ->
                WishlistBuyingItem(
                    requestManager = requestManager,
                    ticker = ticker,
                    model = item,
                    accountManager = accountManager,
                    clock = clock,
                    onListingClicked = { id, source ->
                        openItemListing(id, source = source, screen = TrackingScreen.WISHLIST)
                    },
                    onPrimaryActionClicked = ::handlePrimaryAction,
                    onMessageClicked = ::messageSeller,
                    onSellerClicked = ::openUser,
                    useAutobid = viewModel.hasVipBiddingMaxBid()
                )
            }

            adapter.submit(processedItems)

            // With 5 adapter items and no next page, newPos is 4; with a next page and
            // canLoadMoreItems false, it is 5.
            val newPos = if (canLoadMoreItems() || !hasNextPage) adapter.itemCount - 1 else adapter.itemCount
            updateLoadingState(false)
            onItemsUpdated(newPos)
        }
    }

    override fun fetchPage() {
        // When logged out, nothing is fetched, and purchaseViewModel.refresh is skipped too.
        if (!accountManager.isLoggedIn()) return
        lifecycleScope.launch {
            updateLoadingState(true)
            val result = wishlistManager.fetchPage(filter, pageSize)

            hasNextPage = result.hasMore
            totalCount = result.totalCount

            getString(R.string.payments_items_available, listings.size, totalCount)

            updateLoadingState(false)
            finishLoading(result.success, result.hasMore)
        }
        // Runs as soon as the coroutine is launched, without waiting for the page to arrive.
        purchaseViewModel.refresh()
    }

    override fun onSearchChanged() {
        onItemsLoaded(filterListings())
    }

    /**
     * Case-insensitive match on title or seller alias. A null title or alias never matches.
     */
    private fun filterListings(): List<ItemListing> {
        return listings.filter { item ->
            item.title?.contains(searchQuery, true) == true ||
                    item.seller?.alias?.contains(searchQuery, true) == true
        }
    }

    private fun handlePrimaryAction(item: ItemListing) {
        // Drops taps while another guarded action is still running, so purchases or removals
        // cannot overlap.
        if (ActionGuard.isPending) return

        // Only another user's active listing that is not yet won or bought is fetched again and
        // acted on through its fresh details.
        if (!item.isListingMine(accountManager) && item.isActive(clock) && !item.isStateWonOrBought) {
            ActionGuard.start()
            lifecycleScope.launch {
                val detail = itemListingManager.fetchItemListing(item.id).itemListing
                // The guard is released right after the fetch returns, before the isAdded check,
                // so it is released even when the fragment has been detached.
                ActionGuard.finish()
                if (!isAdded) return@launch
                if (detail != null) {
                    // Shop items either open the existing cart or are added at the fetched price.
                    if (detail.isShopItem) {
                        if (detail.isInShoppingCart)
                            purchaseViewModel.onUiEvent(ShoppingCartClick.INSTANCE)
                        else
                            purchaseViewModel.addToCart(detail.id, detail.priceAmount)
                    } else {
                        // Auction items open the bid sheet when bidding is possible. Otherwise
                        // they try showCommitToPurchase when canLordaNo is true, and fall back to
                        // the buy-now page.
                        if (detail.canBidOnItem()) {
                            activityOrNull?.let {
                                PlaceBidBottomSheet.show(detail.id, it.supportFragmentManager, analyticsScreen)
                            }
                        } else {
                            if (detail.canLordaNo()) {
                                detail.showCommitToPurchase(activityOrNull)
                            } else {
                                // The client id is appended as an extra gaid query parameter after
                                // the link's existing ones.
                                val url = detail.buyItNowValdadexLink + "&gaid=" + AnalyticsTracker.clientId
                                BuyNowActivity.start(activityOrNull, R.string.above_price, url)
                            }
                        }
                    }
                }
            }
        } else if (item.getBuyingState(null, accountManager, clock) == 7) {
            homeActivity?.showFragmentWithAnimation(PurchasedFragment())
        } else {
            // The guard is held until removeFromWishlist calls onSuccess or throws.
            ActionGuard.start()
            lifecycleScope.launch {
                try {
                    wishlistManager.removeFromWishlist(
                        itemId = item.id,
                        onSuccess = { _, _, _, _ -> ActionGuard.finish() },
                        source = ItemListingSource.LIST,
                        screen = TrackingScreen.WISHLIST,
                        action = "Wishlist"
                    )
                } catch (e: Exception) {
                    // Releases the guard when removeFromWishlist throws, then rethrows so the
                    // failure is not hidden.
                    ActionGuard.finish()
                    throw e
                }
            }
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        val item = statusItem ?: return
        // The row offers more only when a next page exists and canLoadMoreItems is false.
        val hasMore = !canLoadMoreItems() && hasNextPage
        // The label shows the count of loaded listings against totalCount, for example 20 of 57.
        item.update(
            PaginateManuallyData(
                getString(R.string.payments_items_available, listings.size, totalCount),
                isLoading,
                hasMore,
                if (adapter.itemCount != 1) keyboardHeight else 0
            )
        )
    }
}

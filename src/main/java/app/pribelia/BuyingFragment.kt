/*
 * Hosts a buying hub screen. It inflates a layout with two Compose areas and a column of icon
 * cells, then turns taps, pull-to-refresh and item actions into events for view models shared with
 * the host activity. The view model answers through a stream of one-off effects, and this fragment
 * maps each one to opening a screen, an item listing or a bottom sheet. Badge counts arrive as
 * LiveData and show or hide the unpaid, outbid and feedback cells and the header above them. The
 * binding exists only from onRestoreContent to onDestroyView, so delayed work checks it before
 * touching views.
 */
package app.pribelia

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.ComponentInjector
import app.account.ValdadexFragment
import app.analytics.TrackingScreen
import app.bids.OngoingAuctionsFragment
import app.data.BadgeCount
import app.developer.DeveloperConfiguration
import app.extensions.findMainActivity
import app.extensions.setDebouncedClickAction
import app.feedback2.FeedbackFragment
import app.feedback4.FavouriteSellersFragment
import app.injection.PurchasedFragment
import app.itemlist.WishlistFragment
import app.login.sheet.LoginBottomSheet
import app.mainthread.MainThread
import app.resources2.R
import app.savedsearch.onboarding.SavedSearchOnboardingBottomSheet
import app.savedsearch.settings.SavedSearchSettingsViewModel
import app.search.SearchResultsFragment
import app.evvovia.OnboardingFragment
import app.evvovia.OnboardingType
import app.ui.binding.HomeScreenBinding
import util.DensityUtils
import com.valdadex.valdadex.components.cell.BigIconCell
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listings.ListingTabsFragment
import savedsearch2.SavedSearchesPager
import savedsearches.SavedSearchesFragment
import savedsearches.onboarding.SavedSearchesNotificationOnboardingBottomSheet
import valdadex.components.compose.AppColors
import ui.buying.BuyingTopBar

@AndroidEntryPoint
class BuyingFragment : InjectableFragment, SwipeRefreshLayout.OnRefreshListener, ComponentInjector {
    constructor() {
    }

    /**
     * Entry order matters because onItemAction turns an integer identifier into a cell by its
     * position. UNPAID is 0, WISHLIST is 3 and INVALID is 10, so reordering or inserting entries
     * changes which cell an incoming identifier selects.
     */
    enum class BuyingCell {
        UNPAID, OUTBID, LEAVE_FEEDBACK, WISHLIST, FAVORITE_SELLERS, SAVED_SEARCHES, ONGOING_AUCTIONS, BOUGHT_ITEMS, LOST_AUCTIONS, GIVE_BUYING_UX_FEEDBACK, INVALID
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var developerConfiguration: DeveloperConfiguration
    /**
     * Running position handed to each cell by setupBadgeCell. The first cell that is found gets 0,
     * the next gets 1, and so on; a cell whose view is not found does not use up a position.
     */
    private var cellIndex = 0
    /**
     * Only these three cells are kept, because updateBadgeCounts changes their badges and
     * visibility; the other cells are set up once and never referenced again.
     */
    private var unpaidCell: BigIconCell? = null
    private var outbidCell: BigIconCell? = null
    private var feedbackCell: BigIconCell? = null
    /**
     * Non-null only between onRestoreContent and onDestroyView.
     */
    private var _binding: HomeScreenBinding? = null

    /**
     * All three are scoped to the host activity, so their state and effects outlive this
     * fragment's view when it is recreated.
     */
    private val buyingViewModel by activityViewModels<SavedSearchesViewModel>()
    private val accountViewModel by activityViewModels<ShoppingCartViewModel>()
    private val badgeViewModel by activityViewModels<SavedSearchSettingsViewModel>()

    /**
     * Throws if read while _binding is null, that is before onRestoreContent or after
     * onDestroyView. Code that may run later, such as stopRefreshing or getScrollTarget, reads
     * _binding instead.
     */
    private val binding get() = _binding!!

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)
        _binding = HomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DensityUtils.applyBaseSize(binding.contentLayout)

        // The top bar recomposes from both view-model states. Its isLoggedIn flag is true only
        // when the user is logged in and the cart holds at least one item, so an empty cart yields
        // false.
        binding.firstCompose.setContent {
            val uiState by buyingViewModel.stateFlow.collectAsState()
            val shoppingCart by accountViewModel.stateFlow.collectAsState()

            AppColors {
                BuyingTopBar(
                    isLoggedIn = uiState.isLoggedIn && shoppingCart.items.isNotEmpty(),
                    cartState = shoppingCart.isLoading,
                    itemSize = shoppingCart.items.size,
                    onCartClick = { accountViewModel.onUiEvent(ShoppingCartUiEvent.ShoppingCartClick) },
                    infoButtonClick = { buyingViewModel.onEvent(BuyingUiEvent.OnInfoClick) }
                )
            }
        }
        // Renders the saved-search pager from the same state and passes its events straight to
        // buyingViewModel.onEvent.
        binding.secondCompose.setContent {
            AppColors {
                val savedSearches = buyingViewModel.stateFlow.collectAsState()

                SavedSearchesPager(savedSearches.value, buyingViewModel::onEvent)
            }
        }

        // Reset so that a recreated view numbers its cells from 0 again.
        cellIndex = 0
        // Null when the cell view is not found; updateBadgeCounts uses safe calls and skips such
        // cells.
        unpaidCell = setupBadgeCell(
            R.ResourceIds.buying_unpaid,
            R.DrawableRefs.ic_unpaid,
            R.ResourceIds2.buying_unpaid_title,
            BuyingCell.UNPAID
        )
        outbidCell = setupBadgeCell(
            R.ResourceIds.buying_outbid,
            R.DrawableRefs.ic_outbid,
            R.ResourceIds2.buying_outbid_title,
            BuyingCell.OUTBID
        )
        feedbackCell = setupBadgeCell(
            R.ResourceIds.buying_leave_feedback,
            R.DrawableRefs.ic_leave_feedback,
            R.ResourceIds2.buying_leave_feedback_title,
            BuyingCell.LEAVE_FEEDBACK
        )
        setupBadgeCell(
            R.ResourceIds.buying_wishlist,
            R.DrawableRefs.ic_wishlist,
            R.ResourceIds2.buying_wishlist_title,
            BuyingCell.WISHLIST
        )
        setupBadgeCell(
            R.ResourceIds.buying_favorite_sellers,
            R.DrawableRefs.ic_favorite_sellers,
            R.ResourceIds2.buying_favorite_sellers_title,
            BuyingCell.FAVORITE_SELLERS
        )
        setupBadgeCell(
            R.ResourceIds.buying_saved_searches,
            R.DrawableRefs.ic_saved_searches,
            R.ResourceIds2.buying_saved_searches_title,
            BuyingCell.SAVED_SEARCHES
        )
        setupBadgeCell(
            R.ResourceIds.buying_ongoing_auctions,
            R.DrawableRefs.ic_ongoing_auctions,
            R.ResourceIds2.buying_ongoing_auctions_title,
            BuyingCell.ONGOING_AUCTIONS
        )
        setupBadgeCell(
            R.ResourceIds.buying_bought_items,
            R.DrawableRefs.ic_bought_items,
            R.ResourceIds2.buying_bought_items_title,
            BuyingCell.BOUGHT_ITEMS
        )
        setupBadgeCell(
            R.ResourceIds.buying_lost_auctions,
            R.DrawableRefs.ic_lost_auctions,
            R.ResourceIds2.buying_lost_auctions_title,
            BuyingCell.LOST_AUCTIONS
        )
        setupBadgeCell(
            R.ResourceIds.buying_give_feedback,
            R.DrawableRefs.ic_give_feedback,
            R.ResourceIds2.buying_give_feedback_title,
            BuyingCell.GIVE_BUYING_UX_FEEDBACK
        )

        binding.refreshLayout.setOnRefreshListener(this)
        // The spinner background color is resolved against the current theme, and against a null
        // theme when there is no context.
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(
            ResourcesCompat.getColor(
                resources, R.ResourceIdsMain.refresh_progress_background, context?.theme
            )
        )
        // The effects are collected in the view lifecycle scope, so collection stops when the view
        // is destroyed and starts again with the next view. Effects not listed in the when are
        // ignored.
        observeBadgeCounts()
        buyingViewModel.effects
            .onEach { event ->
                when (event) {
                    BuyingViewEffect.OpenOnBoarding -> {
                        showBuyingHelpSheet()
                    }

                    BuyingViewEffect.OpenSavedSearchOnBoardingSheet -> showSavedSearchesInfo()
                    BuyingViewEffect.OpenWishList -> {
                        openScreen(WishlistFragment())
                    }

                    BuyingViewEffect.OpenSavedSearch -> {
                        openScreen(SavedSearchesFragment())
                    }

                    is BuyingViewEffect.OpenSavedSearchDetail -> {
                        openSavedSearchSettings(event.searchId, false)
                    }

                    BuyingViewEffect.OpenFavoriteSellers -> {
                        openScreen(FavouriteSellersFragment())
                    }

                    BuyingViewEffect.OpenOngoingAuctions -> {
                        openScreen(OngoingAuctionsFragment())
                    }

                    BuyingViewEffect.OpenOngoingAuctionTab -> {
                        // Opens the same screen as OpenOngoingAuctions, but preset to its outbid
                        // selection.
                        openScreen(OngoingAuctionsFragment().selectOutbid())
                    }

                    BuyingViewEffect.OpenFeedback -> {
                        val sheet =
                            FeedbackFragment.create("hur-tycker-du-att-det-fungerar-att-handla-pa-valdadex")
                        sheet.show(childFragmentManager, "FeedbackBottomSheet")
                    }

                    is BuyingViewEffect.OpenItem -> {
                        openItemListing(event.itemListingId)
                    }

                    BuyingViewEffect.OpenLostAuctions -> {
                        openScreen(ListingTabsFragment())
                    }

                    BuyingViewEffect.OpenPurchased -> {
                        openScreen(PurchasedFragment())
                    }

                    BuyingViewEffect.OpenPurchasedLeftBehind -> {
                        openScreen(PurchasedFragment().showNotLeftFeedback())
                    }

                    BuyingViewEffect.OpenPurchasedNotPaid -> {
                        openScreen(PurchasedFragment().showNotPaid())
                    }

                    is BuyingViewEffect.OpenLoginSheet -> {
                        showResultSheet(event.resultAction)
                    }

                    else -> Unit
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Stops the refresh spinner one second later rather than at once. By then the view may be
     * gone, which stopRefreshing checks.
     */
    override fun onDismissed() {
        MainThread.postDelayed(1000L) {
            stopRefreshing()
        }
    }

    /**
     * Returns null once the view is destroyed, because it reads _binding rather than binding.
     */
    override fun getScrollTarget(): NestedScrollView? {
        return _binding?.scrollView
    }

    /**
     * Dispatches on the action codes from the companion object. For ITEM_ACTION the identifier
     * indexes BuyingCell: 3 selects WISHLIST, while -1 or 11 falls outside the 11 entries and the
     * method returns without sending an event. SAVED_SEARCH_CELL_ACTION opens the saved-searches
     * list and passes state as its alert flag.
     */
    override fun onItemAction(action: Int, identifier: Int, meta: String, state: Boolean) {
        if (action == ITEM_ACTION) {
            val cell = BuyingCell.entries.getOrNull(identifier) ?: return
            buyingViewModel.onEvent(BuyingUiEvent.BuyingActionSelected(cell))
        }
        if (action == SAVED_SEARCH_CELL_ACTION) {
            openSavedSearchSettings(null, state)
        }
        if (action == OPEN_SAVED_SEARCHES) {
            buyingViewModel.onEvent(BuyingUiEvent.EmptySavedSearchClick)
        }
    }

    /**
     * Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (accountManager.isLoggedIn()) {
        } else {
            dismissAllChildren()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSavedSearchesOnboardingIfNeeded()
        // Registers with the fragment's lifecycle, not the view's. LifecycleRegistry ignores a
        // second add of the same observer when the view is recreated.
        lifecycle.addObserver(buyingViewModel)
    }

    // Shows the notification onboarding once, as soon as a saved search without push notifications exists.
    private fun showSavedSearchesOnboardingIfNeeded() {
        if (!accountManager.isLoggedIn()) return
        if (developerConfiguration.isOnboardingDisabled()) return

        // The flag is read once here, so the collector is not launched at all once the sheet has
        // been shown. It is read again on each emission, because it may be set while the collector
        // is waiting.
        val hasShown =
            sharedPreferences.getBoolean(HAS_SHOWN_SAVED_SEARCHES_NOTIFICATION_ONBOARDING, false)
        if (hasShown) return

        // Runs in the fragment's lifecycleScope, so it can outlive a destroyed view until it
        // cancels itself or the fragment is destroyed. Calling cancel() cancels this launched
        // coroutine, which ends the collect.
        lifecycleScope.launch {
            badgeViewModel.stateFlow.collect { state ->
                if (sharedPreferences.getBoolean(
                        HAS_SHOWN_SAVED_SEARCHES_NOTIFICATION_ONBOARDING, false
                    )
                ) {
                    cancel()
                    return@collect
                }

                // True when at least one saved search has push notifications disabled. An empty
                // list gives false, so the collector keeps waiting for later emissions.
                val hasSavedSearchesWithoutNotifications =
                    state.savedSearchesData.filter { !it.isPushNotificationsEnabled }
                        .isNotEmpty()
                if (hasSavedSearchesWithoutNotifications) {
                    SavedSearchesNotificationOnboardingBottomSheet.show(childFragmentManager)
                    // Written right after the sheet is shown, so later emissions and later
                    // instances of this fragment skip it; apply writes to disk asynchronously.
                    sharedPreferences.edit()
                        .putBoolean(HAS_SHOWN_SAVED_SEARCHES_NOTIFICATION_ONBOARDING, true).apply()
                    cancel()
                }
            }
        }
    }

    /**
     * The spinner stops after a fixed one-second delay, not when the refresh finishes. The cart is
     * refreshed separately through accountViewModel.
     */
    override fun onRefresh() {
        buyingViewModel.onEvent(BuyingUiEvent.PullToRefresh)
        onDismissed()
        accountViewModel.refresh()
    }

    private fun stopRefreshing() {
        if (_binding != null) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * A null id opens the saved-searches list with showAlert. Otherwise it opens search results
     * built from that saved search's defaults. Both branches need homeActivity and do nothing when
     * it is null.
     */
    private fun openSavedSearchSettings(savedSearchId: Int?, showAlert: Boolean) {
        if (savedSearchId == null) {
            homeActivity?.let {
                val savedSearchesFragment = SavedSearchesFragment.newInstance(showAlert)
                it.showFragmentWithAnimation(savedSearchesFragment)
            }
        } else {
            homeActivity?.let {
                val searchResultsFragment =
                    SearchResultsFragment.createForSavedSearchDefaults(savedSearchId)
                it.showFragmentWithAnimation(searchResultsFragment)
            }
        }
    }

    private fun openItemListing(itemListingId: Int) {
        // Every listing opened from here is tagged with the SAVED_SEARCH source and the BUYING
        // screen.
        ItemListingActivity.start(
            hostActivity, itemListingId, ItemListingSource.SAVED_SEARCH, TrackingScreen.BUYING
        )
    }

    private fun showSavedSearchesInfo() {
        SavedSearchOnboardingBottomSheet.show(childFragmentManager)
    }

    private fun showBuyingHelpSheet() {
        OnboardingFragment.newInstance(OnboardingType.BUYING).show(childFragmentManager, null)
    }

    /**
     * Finds the cell in the fragment's view and gives it the icon, the title and the next position
     * from cellIndex. It also makes each tap send BuyingActionClick with the given BuyingCell.
     * When the view or the cell is missing, it returns null and leaves cellIndex unchanged.
     */
    private fun setupBadgeCell(
        id: Int, icon: Int, title: Int, item: BuyingCell
    ): BigIconCell? {
        view?.findViewById<BigIconCell?>(id)?.let {
            it.updateIconAndTitle(icon, title, cellIndex++)
            it.setDebouncedClickAction {
                buyingViewModel.onEvent(BuyingUiEvent.BuyingActionClick(item))
            }
            return it
        }
        return null
    }

    private fun openScreen(valdadexFragment: ValdadexFragment?) {
        // Does nothing when homeActivity is null.
        homeActivity?.showFragmentWithAnimation(valdadexFragment)
    }

    private fun observeBadgeCounts() {
        // The observer is bound to viewLifecycleOwner, so updates arrive only while the view
        // exists. That lets updateBadgeCounts read binding directly.
        buyingViewModel.selectLiveData(PribeLiaState::badgeCount)
            .observe(viewLifecycleOwner) { count ->
                updateBadgeCounts(count)
            }
    }

    /**
     * Each of the three cells sets its own badge and visibility from its count. The header depends
     * on the sum: unpaid 2, outbid 0 and leaveFeedback 1 give 3, which shows it, while all zeros
     * hide it.
     */
    private fun updateBadgeCounts(badgeCount: BadgeCount) {
        val unpaid = badgeCount.unpaid
        unpaidCell?.setBadgeCountWithCellVisibility(unpaid)
        val outbid = badgeCount.outbid
        outbidCell?.setBadgeCountWithCellVisibility(outbid)
        val leaveFeedback = badgeCount.leaveFeedback
        feedbackCell?.setBadgeCountWithCellVisibility(leaveFeedback)
        val totalCount = unpaid + outbid + leaveFeedback
        binding.todoHeader.isVisible = totalCount != 0
    }

    private fun showResultSheet(resultAction: Int) {
        // The sheet goes on the main activity's fragment manager rather than childFragmentManager.
        // If the context does not resolve to the main activity, the method returns without showing
        // anything, and requireContext throws if the fragment is not attached.
        val activity: FragmentActivity = requireContext().findMainActivity() ?: return
        val sheet = LoginBottomSheet.newInstance(resultAction = resultAction)
        sheet.show(activity.supportFragmentManager, null)
    }

    /**
     * The action codes are matched in onItemAction. The preference key stores the onboarding flag,
     * and changing it would ignore values already saved under the old key.
     */
    companion object {
        private const val ITEM_ACTION = 2
        private const val SAVED_SEARCH_CELL_ACTION = 7
        private const val OPEN_SAVED_SEARCHES = 22
        private const val HAS_SHOWN_SAVED_SEARCHES_NOTIFICATION_ONBOARDING =
            "has_seen_saved_searches_notification_onboarding"
    }

    override fun getAnalyticsScreen(): TrackingScreen {
        return TrackingScreen.BUYING
    }

    /**
     * Only scrolls the content back to the top.
     */
    override fun inject2() {
        scrollToTop()
    }
}

/*
 * Shows the buying hub: icon cells for unpaid, outbid, feedback, wishlist, favourite sellers,
 * saved searches, ongoing, won and lost items, plus a saved-search header. Each cell is tagged
 * with its setup position. A tap turns that position into a BuyingIndexes value that picks the
 * fragment to present, and logged-out users go through the login dialog first. Badge counts from
 * BadgeManager drive the three to-do cells and the to-do header, and they are refreshed on resume,
 * on pull-to-refresh and on every badge change. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package com.valdadex.valdadex.screens.buying

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evdelix.toolkit.tasks.TaskManager
import com.evdelix.toolkit.view.ViewHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.BigIconCell
import com.valdadex.valdadex.databinding.ScreenBuyingBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.screens.OnTabReselectedListener
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.buying.bids.BidsFragment
import com.valdadex.valdadex.screens.buying.lost.LostFragment
import com.valdadex.valdadex.screens.buying.purchased.PurchasedFragment
import com.valdadex.valdadex.screens.buying.wishlist.WishlistFragment
import com.valdadex.valdadex.screens.category.components.savedsearch.SavedSearchHeader
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.profile.user.FavouriteSellersFragment
import com.valdadex.valdadex.screens.profile.user.search.SavedSearchesFragment

class BuyingFragment : ValdadexFragment(), SwipeRefreshLayout.OnRefreshListener,
    OnTabReselectedListener, SavedSearchHeader.SavedSearchHeaderListener {

    private var _binding: ScreenBuyingBinding? = null
    /**
     * Reading this throws while _binding is null, so it can only be used after onCreateView and
     * before onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The next index handed out by populateIconCell, so cells get consecutive values in the order
     * they are populated.
     */
    private var indexCount: Int = 0
    private lateinit var savedSearchHeader: SavedSearchHeader
    /**
     * Only these three cells are kept because their visibility follows badge counts; the other
     * cells are set up once and not referenced again.
     */
    private var awaitingCell: BigIconCell? = null
    private var outBidCell: BigIconCell? = null
    private var awaitingFeedbackCell: BigIconCell? = null

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)

        _binding = ScreenBuyingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewHelper.animateChanges(getViewById(R.id.buying_base) as ViewGroup?)

        // SAVED SEARCH HEADER
        savedSearchHeader = SavedSearchHeader(requireContext()).apply {
            setListener(this@BuyingFragment)
        }

        binding.containerSavedSearches.apply {
            addView(savedSearchHeader)
        }

        // Reset so that a recreated view numbers its cells from zero again.
        indexCount = 0
        // The order of these calls must match the order in which BuyingIndexes is declared,
        // because each cell's index is later read back as an ordinal. For example, the third call
        // gets index 2, which maps to LEAVE_FEEDBACK.
        awaitingCell = populateIconCell(
            R.id.buying_awaiting,
            R.drawable.ic_cell_pay,
            R.string.buying_awaiting
        )

        outBidCell = populateIconCell(
            R.id.buying_outbid,
            R.drawable.ic_cell_outbid,
            R.string.buying_outbid
        )

        awaitingFeedbackCell = populateIconCell(
            R.id.buying_feedback,
            R.drawable.ic_rating_positive,
            R.string.buying_waiting_feedback
        )

        populateIconCell(
            R.id.buying_wishlist,
            R.drawable.ic_cell_heart,
            R.string.buying_wishlist
        )

        populateIconCell(
            R.id.buying_favorite_sellers,
            R.drawable.ic_cell_star,
            R.string.buying_favorite_sellers
        )

        populateIconCell(
            R.id.buying_saved_searches,
            R.drawable.ic_bookmark,
            R.string.buying_saved_searches
        )

        populateIconCell(
            R.id.buying_ongoing,
            R.drawable.ic_cell_ongoing,
            R.string.buying_bids
        )

        populateIconCell(
            R.id.buying_won,
            R.drawable.ic_cell_won,
            R.string.buying_won
        )

        populateIconCell(
            R.id.buying_lost,
            R.drawable.ic_bid_lost,
            R.string.buying_lost
        )

        binding.pullToRefresh.setOnRefreshListener(this)
        binding.pullToRefresh.setProgressBackgroundColorSchemeColor(
            ResourcesCompat.getColor(
                resources,
                R.color.appBackgroundSecondary,
                context?.theme
            )
        )

        setupBadge()
    }

    private fun setupBadge() {
        updateBadgesVisibility()

        // Register event whenever badge is updated
        BadgeManager.getBadgeObserver().observe(viewLifecycleOwner) {
            updateBadgesVisibility()
        }
    }

    private fun populateIconCell(id: Int, icon: Int, title: Int): BigIconCell {
        val cell = getViewById(id) as BigIconCell
        // Post-increment: the cell receives the current count and the counter advances for the
        // next cell.
        cell.setContent(icon, title, indexCount++)
        cell.setOnClickListener(onClickListener)
        return cell
    }

    override fun onResume() {
        super.onResume()
        BadgeManager.fetchBuyingBadgeCounts()
        if (!AccountManager.getInstance().isLoggedIn) {
            dismissAllChildren()
        }
    }

    override fun completeLoginAction(action: Int, identifier: Int, meta: String, state: Boolean) {
        // Action 2 is the code that handleItemClick passes to the login dialog, so after login the
        // tapped cell's index comes back as identifier and the click is replayed. Action 7 opens
        // the full saved-search list.
        if (action == 2) handleItemClick(identifier)
        if (action == 7) {
            savedSearchHeader.showAllSavedSearches()
        }
    }

    private val onClickListener = View.OnClickListener { v ->
        (v as? BigIconCell)?.let {
            handleItemClick(it.index)
        }
    }

    override fun onUpdateContent() {
        BadgeManager.fetchBuyingBadgeCounts()

        // The spinner is hidden after a fixed one-second delay, not when the badge fetch finishes.
        // The null check covers the view being destroyed during that second.
        TaskManager.postDelayed(1000L) {
            if (_binding != null) {
                binding.pullToRefresh.isRefreshing = false
            }
        }
    }

    override fun onSavedSearchSelected(savedSearch: SavedSearch?) {
        // A null selection opens the saved-search list, while a specific search is shown on
        // discovery.
        if (savedSearch == null) {
            homeActivity.presentFragment(SavedSearchesFragment())
        } else {
            homeActivity.presentSavedSearchOnDiscovery(savedSearch)
        }
    }

    override fun onItemListingSelected(itemListing: ItemListing) {
        ItemListingActivity.show(roamActivity, itemListing, ItemListingSource.SAVED_SEARCH)
    }

    private fun updateBadgesVisibility() {
        // This count is used only for the header total; the cell reads the same badge count again.
        val count = BadgeManager.getBadgeCount(BadgeManager.CountType.BUYER_NOT_PAID)
        this.awaitingCell?.setBadgeCountWithCellVisibility(
            BadgeManager.getBadgeCount(
                BadgeManager.CountType.BUYER_NOT_PAID
            )
        )

        val outbid = BadgeManager.getBadgeCount(BadgeManager.CountType.BUYER_OUTBID)
        this.outBidCell?.setBadgeCountWithCellVisibility(outbid)

        val feedback = BadgeManager.getBadgeCount(BadgeManager.CountType.BUYER_NOT_LEFT_FEEDBACK)
        this.awaitingFeedbackCell?.setBadgeCountWithCellVisibility(feedback)

        // The to-do header is hidden only when the unpaid, outbid and feedback counts add up to
        // zero; for example, 0+2+0 keeps it visible.
        binding.todoHeader.visibility = if (count + outbid + feedback == 0) View.GONE
        else View.VISIBLE
    }

    override fun onRefresh() {
        onUpdateContent()
    }

    enum class BuyingIndexes {
        UNPAID,
        OUTBID,
        LEAVE_FEEDBACK,
        WISHLIST,
        FAVORITE_SELLERS,
        SAVED_SEARCHES,
        ONGOING_AUCTIONS,
        BOUGHT_ITEMS,
        LOST_AUCTIONS,
        INVALID;

        companion object {
            /**
             * Out-of-range ordinals fall back to INVALID. For example, 8 gives LOST_AUCTIONS, -1
             * and 10 give INVALID, and 9 is INVALID itself.
             */
            fun byOrdinal(ordinal: Int): BuyingIndexes {
                val values: Array<BuyingIndexes> = values()
                return if (ordinal < 0 || ordinal > values.lastIndex) INVALID else values[ordinal]
            }
        }
    }

    private fun handleItemClick(index: Int) {
        val activity = ValdadexActivity.fromContext(activity)
        // A tap while logged out opens the login dialog with action 2 and the cell index, then
        // stops here without presenting anything.
        if (!AccountManager.getInstance().isLoggedIn) {
            activity?.let {
                LoginDialogActivity.show(
                    2,
                    index,
                    "",
                    resultState = false,
                    activity = it
                )
            }
            return
        }

        // INVALID reaches the else branch, which returns without presenting a fragment.
        val fragment: ValdadexFragment = when (BuyingIndexes.byOrdinal(index)) {
            // Unpaid, outbid and feedback reuse PurchasedFragment and BidsFragment, set up through
            // their show methods.
            BuyingIndexes.UNPAID -> PurchasedFragment().showUnpaid()
            BuyingIndexes.OUTBID -> BidsFragment().showOutBid()
            BuyingIndexes.LEAVE_FEEDBACK -> PurchasedFragment().showFeedback()
            BuyingIndexes.WISHLIST -> WishlistFragment()
            BuyingIndexes.FAVORITE_SELLERS -> FavouriteSellersFragment()
            BuyingIndexes.SAVED_SEARCHES -> SavedSearchesFragment()
            BuyingIndexes.ONGOING_AUCTIONS -> BidsFragment()
            BuyingIndexes.BOUGHT_ITEMS -> PurchasedFragment()
            BuyingIndexes.LOST_AUCTIONS -> LostFragment()
            else -> return
        }
        homeActivity.presentFragment(fragment)
    }

    override fun getScreenTag() = AnalyticsManager.SCREEN.BUYING

    override fun getScrollable(): NestedScrollView? {
        // This goes through binding, so it must not be called after onDestroyView.
        return binding.scrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment keeps no view references once its view is gone; any later
        // binding read throws.
        _binding = null
    }

    override fun onTabReselected() {
        scrollToTop()
    }
}

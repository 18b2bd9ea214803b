/*
 * Shows the signed-in user's wishlisted listings, narrowed by an optional "filter" argument.
 * onRefreshContent asks WishlistManager for a page from the server and only reports paging results
 * through refreshDone. buildFetch separately observes a sampled Realm query for the same filter
 * and rebuilds the rows from it. Row taps go to handlePrimaryAction, which uses ActionBlocker so
 * that only one action runs at a time.
 */
package com.valdadex.valdadex.screens.buying.wishlist

import com.valdadex.valdadex.network.ServiceManager
import push.Clock
import com.valdadex.valdadex.models.StoredMe
import android.os.Bundle
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.managers.WishlistManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.BuySellListFragment
import com.valdadex.valdadex.screens.bidding.PlaceBidActivity
import com.valdadex.valdadex.screens.buying.purchased.PurchasedFragment
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.extensions.showLordaNo
import kotlinx.coroutines.Job

/**
 * A [BuySellListFragment] subclass containing the wishlist items
 */
class WishlistListFragment : BuySellListFragment() {

    /**
     * Stays all unless onCreate finds a "filter" argument.
     */
    private var currentFilter = WishlistManager.WishlistFilter.all
    /**
     * Reused across Realm emissions and passed to getSortedWishList, and the rows are then read
     * from it.
     */
    private val wishlistItems: MutableList<ItemListing> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("filter")?.let {
            // valueOf throws IllegalArgumentException if the string does not match a
            // WishlistFilter constant name exactly.
            currentFilter = WishlistManager.WishlistFilter.valueOf(it)
        }
    }

    override fun onRefreshContent() {
        // When logged out, no request is made and refreshDone is not called.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return
        }
        WishlistManager.getInstance().getWishlistedItems(currentFilter, pagination) { success, code, message, hasMore, items ->
            RLog.d("Wishlist done", success, code, message, hasMore, items.size)
            // Only success, hasMore and the item count go on from here; the fetched items are not
            // added here.
            refreshDone(success, hasMore, items.size)
        }
    }

    // Evaluated on each call so the filter set in onCreate is taken into account
    override fun getNoResultsType(): Int {
        return when (currentFilter) {
            WishlistManager.WishlistFilter.all -> 1
            else -> 2
        }
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN {
        return AnalyticsManager.SCREEN.WISHLIST
    }

    override fun buildFetch(): Job {
        // The query is rebuilt on the UI Realm with the current filter each time the sampled flow
        // fires.
        return observeSampledRealmFlow({
            WishlistManager.getInstance().buildWishlistQuery(currentFilter, RealmManager.uiRealm()).findAll()
        }) { result ->
            fetchedItemListings = result

            // The return value is ignored; the rows below come from wishlistItems, not directly
            // from result.
            WishlistManager.getInstance().getSortedWishList(wishlistItems, result)

            // Entries that fail RealmUtils.isValid are skipped before being wrapped as rows.
            wishlistItems.filter { RealmUtils.isValid(it) }.map {
                WishlistBuyingItem(glide, ticker, it, ::openItemListing, ::handlePrimaryAction,
                        ::messageSeller, ::openUser)
            }.let { addItems(it) }
        }
    }

    private fun handlePrimaryAction(listing: ItemListing) {
        // Do nothing if we are performing action
        if (ActionBlocker.blocked()) {
            return
        }

        // Only active listings not yet won or bought are refetched; every other listing falls to
        // the buying-state branch below.
        if (listing.isActive && !listing.isStateWonOrBought) {
            // Held across the asynchronous fetch and released in its callback, even when no
            // listing comes back.
            ActionBlocker.block()
            ItemListingManager.getInstance().fetchItemListing(listing.id) { _, _, _, updatedListing ->
                if (updatedListing != null) {
                    // Order matters: bidding is checked first, then LordaNo, and buy-now is the
                    // fallback.
                    when {
                        updatedListing.canBidOnItem() -> {
                            PlaceBidActivity.show(updatedListing, roamActivity)
                        }
                        updatedListing.canLordaNo() -> {
                            updatedListing.showLordaNo(roamActivity)
                        }
                        else -> BuyNowActivity.show(roamActivity, updatedListing)
                    }
                }
                ActionBlocker.release()
            }
        } else when (listing.getBuyingState(null, StoredMe, object : Clock { override fun currentMillis() = ServiceManager.getInstance().syncedTime })) {
            7 -> {
                homeActivity.presentFragment(PurchasedFragment())
            }
            else -> {
                // Blocks further actions until the removal callback runs.
                ActionBlocker.block()

                WishlistManager.getInstance().removeItemFromWishlist(listing, { _, _, _, _ ->
                    ActionBlocker.release()
                }, ItemListingSource.LIST)
            }
        }
    }
}

/*
 * Shows ongoing auctions, filtered by a BidManager.OngoingFilter read from the fragment's "filter"
 * argument. A refresh asks BidManager for the current page of auctions and reports the outcome to
 * the base list, then asks for new buying badge counts. A separate Realm observation turns the
 * stored listings into BidsBuyingItem rows.
 */
package com.valdadex.valdadex.screens.buying.bids

import android.os.Bundle
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.BidManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.BuySellListFragment
import com.valdadex.valdadex.util.RealmUtils
import com.evdelix.toolkit.activity.RoamActivity
import io.realm.Sort
import kotlinx.coroutines.Job

class BidsListFragment : BuySellListFragment() {

    /**
     * Used when no "filter" argument is given.
     */
    private var currentFilter = BidManager.OngoingFilter.all

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        // The argument must exactly match the name of an OngoingFilter constant, or valueOf throws
        // IllegalArgumentException. A missing argument keeps the default.
        arguments?.getString("filter")?.let {
            currentFilter = BidManager.OngoingFilter.valueOf(it)
        }
    }

    override fun onRefreshContent() {
        // Only success, hasMore and the item count reach refreshDone. The other two callback
        // values are ignored.
        BidManager.getInstance().getOngoingAuctions(currentFilter, pagination) { success, _, _, hasMore, items ->
            refreshDone(success, hasMore, items.size)
        }
        // Update the buying badge counts a second after the refresh
        view?.postDelayed({ BadgeManager.fetchBuyingBadgeCounts() }, 1000)
    }

    /**
     * The query reads currentFilter each time it is built. It sorts by endDate ascending, so
     * auctions that end soonest come first.
     */
    override fun buildFetch(): Job = observeSampledRealmFlow(
        { BidManager.getInstance().buildOngoingQuery(currentFilter, RealmManager.uiRealm())
            .sort("endDate", Sort.ASCENDING)
            .findAll() },
        {
            fetchedItemListings = it
            // fetchedItemListings keeps the unfiltered results. Rows are built only from listings
            // that pass RealmUtils.isValid.
            addItems(it.filter { r -> RealmUtils.isValid(r) }.map { r ->
                BidsBuyingItem(
                    glide,
                    ticker,
                    r,
                    this::openItemListing,
                    this::placeBid,
                    this::showMoreActions,
                    this::openUser
                )
            })
        }
    )

    fun showMoreActions(listing: ItemListing) {
        // Requires homeActivity to be a RoamActivity, or the cast throws.
        BidsActionSheet.show(homeActivity as RoamActivity, listing, undoNotification)
    }
}

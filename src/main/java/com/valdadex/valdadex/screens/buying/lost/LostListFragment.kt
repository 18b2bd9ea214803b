/*
 * Lists the user's lost listings for one filter, read from the "filter" argument. onRefreshContent
 * pages results in through BidManager and refreshDone. buildFetch observes the matching Realm
 * query, newest end date first, and builds rows whose hide action calls toggleHide, which also
 * offers an undo.
 */
package com.valdadex.valdadex.screens.buying.lost

import android.os.Bundle

import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.BidManager
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.BuySellListFragment
import com.valdadex.valdadex.util.RealmUtils

import io.realm.Sort

class LostListFragment : BuySellListFragment() {

    private var currentFilter: BidManager.LostFilter = BidManager.LostFilter.notHidden

    override fun getScreenTag() = AnalyticsManager.SCREEN.LOST

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)

        // Without the argument the filter stays notHidden; a tag that names no LostFilter constant
        // makes valueOf throw.
        val tag = arguments?.getString("filter") ?: return
        currentFilter = BidManager.LostFilter.valueOf(tag)
    }

    override fun onRefreshContent() {

        BidManager.getInstance().getUserLostItems(currentFilter, pagination) { success, _, _, hasMore, items ->

            refreshDone(success, hasMore, items.size)
        }
    }

    override fun buildFetch() = observeSampledRealmFlow(
        { BidManager.getInstance().buildLostQuery(currentFilter, RealmManager.uiRealm()).sort("endDate", Sort.DESCENDING).findAll() },
        { items ->
            fetchedItemListings = items
            // fetchedItemListings keeps the full result, but rows are built only for entries
            // RealmUtils.isValid accepts, so the two can differ in size.
            addItems(items.filter { RealmUtils.isValid(it) }
                .map { LostBuyingItem(glide, it, ::openItemListing, ::toggleHide, ::openUser) })
        }
    )

    internal fun toggleHide(itemListing: ItemListing) {

        // Under the hidden filter the action restores a listing; under any other filter it hides
        // it.
        val hide = currentFilter != BidManager.LostFilter.hidden

        ActionBlocker.block()
        ItemListingManager.getInstance()
            .updateItemHiddenStatus(itemListing, hide) { success, _, _, _ ->

                ActionBlocker.release()
                // Release comes before the success check so a failed update still unblocks the UI;
                // no undo is offered when the update fails.
                if (!success) return@updateItemHiddenStatus

                undoNotification.show(itemListing.title, getString(if (hide) R.string.lost_undo else R.string.lost_undo_restore)) {

                    ActionBlocker.block()
                    ItemListingManager.getInstance()
                        .updateItemHiddenStatus(itemListing, !hide) { _, _, _, _ ->

                            ActionBlocker.release()
                        }
                }
            }
    }
}

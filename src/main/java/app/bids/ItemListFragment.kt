/*
 * Shows item listings in a list built on ListFragmentBase and backed by BidListViewModel. Each
 * batch of listings is filtered through CauseFilter and turned into BuyingBidsViewHolder rows,
 * whose callbacks open items, place bids, show extra actions or open users. Navigation requests
 * come back from the view model through its effect channel, which is observed once the view
 * exists.
 */
package app.bids

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import actionsheet.ActionBase
import actionsheet.ListingAction
import app.analytics.TrackingScreen
import app.bidding.BidHistoryFragment
import app.filters.CauseFilter
import app.itemactions.HandleAction
import com.valdadex.valdadex.models.item.ItemListing
import javax.inject.Inject
import push.FeatureToggleService
import push.FeatureToggleService.Feature.MessagingUI

class ItemListFragment : ListFragmentBase<ItemListing>() {
    @Inject
    lateinit var configuration: FeatureToggleService

    override val viewModel by viewModels<BidListViewModel>()

    /**
     * Tapping undo sends the same listing and action back to the view model as a HandleAction
     * event.
     */
    override fun showUndoNotification(item: ItemListing, message: Int, action: ListingAction) {
        binding.undoNotification.show(item.title, getString(message)) {
            viewModel.onEvent(HandleAction(item, action))
        }
    }

    /**
     * Rows are rebuilt from the whole list on each call, and listings rejected by CauseFilter get
     * no row.
     */
    override fun bindListings(items: List<ItemListing>) {
        submitRows(
            items
                .filter { CauseFilter.shouldShow(it) }
                .map {
                    BuyingBidsViewHolder(
                        requestManager,
                        keyboardCacheTimer,
                        it,
                        accountManager,
                        clock,
                        { id, screen -> openItemById(id, screen, TrackingScreen.BIDDING) },
                        { listing -> placeBid(listing) },
                        { listing -> showMoreActions(listing) },
                        { user -> openUser(user) },
                        viewModel.isVipMaxBidEnabled()
                    )
                }
        )
    }

    override fun onDataCleared() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.effectChannel.observe(viewLifecycleOwner) {
            // OpenListingEvent navigates with the full listing, and OpenItemEvent opens bid
            // history by id. Any other event is ignored.
            when (it) {
                is OpenListingEvent -> navigateToItem(it.itemListing)
                is OpenItemEvent -> openItemById(it.itemListingId)
            }
        }
    }

    /**
     * Does nothing and returns null when the fragment has no home activity.
     */
    private fun openItemById(itemListingId: Int) =
        homeActivity?.showFragmentWithAnimation(BidHistoryFragment.create(itemListingId))

    private fun showMoreActions(listing: ItemListing) {
        // The current MessagingUI toggle state is passed in with the listing when the action list
        // is built.
        val actions = ActionBase.create(listing, configuration.isEnabled(MessagingUI), accountManager)

        showActions(listing, actions)
    }
}

/*
 * Handles the listing screen's action buttons for one ItemListingActivity. Publish builds a
 * confirmation fragment from the listing id in the view-model state, and cancel chooses between a
 * withdraw confirmation and a cancel sheet. Edit, sell-similar and restart only dispatch events to
 * the activity's listing view-model bridge.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState
import app.home.ListingActions
import app.resources2.R
import app.sell.PublishConfirmFragment
import app.syi.edit.PublishSuccessResult
import com.valdadex.valdadex.models.item.isWithdrawEnabled
import listing.sheet.CancelListingBottomSheet
import listing.sheet.ConfirmBottomSheet

class ListingActionListener(private val activity: ItemListingActivity) : ListingActions {

    override fun onPublish() {
        val viewModel = ItemListingActivity.getListingViewModelBridge(activity)
        // The state is cast, so a state of any other type throws ClassCastException here.
        val state = viewModel.state as ItemListingState
        activity.showFragment(
            PublishConfirmFragment.factory.newInstance(
                PublishSuccessResult(
                    state.itemListingId,
                    fromItemListing = true
                )
            )
        )
    }

    override fun onEdit() {
        ItemListingActivity.getListingViewModelBridge(activity).dispatch(ListingEvent.EditListingClick)
    }

    override fun onCancel() {
        val listing = ItemListingActivity.getListing(activity)
        // A null listing, or one where withdraw is not enabled, goes to the cancel sheet, and only
        // an enabled withdraw shows the confirmation.
        if (listing?.let { isWithdrawEnabled(it) } == true) {
            val title = activity.getString(R.string.m_cancel)
            val message = activity.getString(R.string.m_cancel_listing_withdraw_message)
            // Confirming runs WithdrawConfirmCallback, which dispatches the withdraw event to the
            // bridge.
            ConfirmBottomSheet.create(title, message, WithdrawConfirmCallback(activity)).show(activity.supportFragmentManager, "confirm_bottom_sheet")
        } else {
            CancelListingBottomSheet.newInstance().show(activity.supportFragmentManager, "cancel_listing_with_bids_bottom_sheet")
        }
    }

    override fun onSellSimilar() {
        ItemListingActivity.getListingViewModelBridge(activity).dispatch(ListingEvent.SellSimilarClick)
    }

    override fun onRestart() {
        ItemListingActivity.getListingViewModelBridge(activity).dispatch(ListingEvent.RestartListingClick)
    }
}

/*
 * Builds an action sheet for one listing the user has bid on, offering only the options that apply
 * to it. The chosen option opens chat or bid history, or hides or restores the listing. Hide and
 * restore go through ItemListingManager and offer an undo that sends the opposite state. After a
 * successful update, the shared callback adjusts the expected badge counts one second later. The
 * companion show builds the sheet and hands it to DialogSheet.
 */
package com.valdadex.valdadex.screens.buying.bids

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.`object`.SC
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.UndoNotification
import com.valdadex.valdadex.components.popups.BasicItemListingActionSheet
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.firestore.MessagingAnalytics
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.listing.bidhistory.BidHistoryActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity

class BidsActionSheet(
    context: Context,
    listing: ItemListing,
    private val undoNotification: UndoNotification?
) :
    BasicItemListingActionSheet(listing, context) {


    init {
        setItemListing(listing)

        // Options appear in enum declaration order. Hide and Restore never appear together,
        // because Hide needs the listing not hidden and Restore needs it hidden.
        Option.values()
            .filter { it.shouldShowForItemListing(listing) }
            .forEach {
                addOption(it.titleRes, it, context)
            }

        buildCancelButton(context)
    }

    private val itemListingManager = ItemListingManager.getInstance()

    override fun onOptionSelected(tag: Any) {
        // The cast holds because only Option values are added as tags in init.
        when (tag as Option) {

            Option.ContactSeller -> {
                ChatActivity.show(itemListing, MessagingAnalytics.Source.ContactSeller, SC.astActivity(context))
            }
            Option.BiddingHistory -> {
                BidHistoryActivity.show(itemListing, SC.astActivity(context))
            }
            Option.Hide -> {
                updateHiddenState(true)
            }
            Option.Restore -> {
                updateHiddenState(false)
            }
        }
    }

    private fun updateHiddenState(newState: Boolean) {
        // Undo sends !newState with the same callback, so the badge expectation is reversed as
        // well. For example, hiding sends true and its undo sends false.
        itemListingManager.updateItemHiddenStatus(itemListing, newState, callback)
        undoNotification?.show(itemListing.title, context.getString(if (newState) R.string.lost_undo else R.string.lost_undo_restore)) {
            itemListingManager.updateItemHiddenStatus(itemListing, !newState, callback)
        }
    }

    /**
     * Reads hidden from the listing passed to the callback, so the badge direction follows the
     * state the update reports.
     */
    private val callback = ItemListing.Callback { success, _, _, itemListing ->
        if (!success || itemListing == null) return@Callback
        // Runs 1000 ms later on the root view's handler. If rootView or its handler is null, the
        // badge adjustment is skipped.
        rootView?.handler?.postDelayed({
            if (itemListing.hidden) {
                BadgeManager.expectedDecreaseOfCount(getCountType(itemListing))
            } else {
                BadgeManager.expectedIncreaseOfCount(getCountType(itemListing))
            }
        }, 1000)
    }

    private fun getCountType(itemListing: ItemListing): BadgeManager.CountType {
        // A leading listing maps to UNKNOWN, and any other maps to BUYER_OUTBID, the count
        // BidsFragment shows on its outbid tab.
        return if (itemListing.userIsLeading()) BadgeManager.CountType.UNKNOWN else BadgeManager.CountType.BUYER_OUTBID
    }

    enum class Option(@StringRes val titleRes: Int) {

        ContactSeller(R.string.listing_contact_seller),
        BiddingHistory(R.string.buying_action_history),

        Hide(R.string.buying_hide_action),
        Restore(R.string.buying_restore_action);

        fun shouldShowForItemListing(itemListing: ItemListing): Boolean {
            return when (this) {
                // Hide is offered only for visible listings where the user is not leading.
                Hide -> !itemListing.hidden && !itemListing.userIsLeading()
                Restore -> itemListing.hidden
                else -> true
            }
        }
    }

    companion object {

        fun show(activity: RoamActivity?, listing: ItemListing?, notification: UndoNotification?) {
            // A null activity or listing makes this a no-op.
            if (activity == null) return
            if (listing == null) return

            val actionSheet = BidsActionSheet(activity, listing, notification)

            DialogSheet.showWithContent(actionSheet, activity as Activity, true)
        }
    }
}

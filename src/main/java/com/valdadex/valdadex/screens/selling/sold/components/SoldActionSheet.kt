/*
 * Shows an action sheet of things a seller can do with one sold purchase, and carries out the one
 * picked. The constructor is private, so the companion show builds the sheet for an activity and
 * passes it to DialogSheet.showWithContent. In init, the options come from
 * SoldAction.sheetActionsForPurchase, and each option is tagged with its SoldAction.
 * onOptionSelected casts that tag back and routes it to one of several places: handleSimpleAction,
 * SellingManager, a web page, another screen or sheet, or the caller's hide callback.
 */
package com.valdadex.valdadex.screens.selling.sold.components

import android.content.Context
import com.evdelix.toolkit.`object`.SC
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.popups.BasicListActionSheet
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.profile.overview.SellerReviewsActivity
import com.valdadex.valdadex.screens.selling.sold.SoldAction
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceBottomSheet
import com.valdadex.valdadex.screens.web.ValdadexWebActivity

/**
 * updateSoldHiddenState gets the purchase plus true to hide or false to restore; the sheet itself
 * only calls this callback and keeps no hidden state.
 */
class SoldActionSheet private constructor(
    context: Context,
    private val purchase: PurchaseV2,
    private val updateSoldHiddenState: (PurchaseV2, hide: Boolean) -> Unit,
) :
    BasicListActionSheet(context, context.getString(R.string.listing_more)) {

    private val sellingManager = SellingManager.getInstance()

    init {
        // Each option's tag is the SoldAction itself, which is what lets onOptionSelected cast the
        // tag back; the cancel button is built after all options are added.
        SoldAction.sheetActionsForPurchase(purchase).forEach {
            addOption(it.actionResId, it, context)
        }
        buildCancelButton(context)
    }

    override fun onOptionSelected(tag: Any) {
        // If no activity comes out of the context, none of the actions can be launched, so the
        // selection is dropped.
        val activity = SC.astActivity(context) ?: return
        // The cast holds because init only ever adds SoldAction values as tags.
        val action = tag as SoldAction
        // When handleSimpleAction returns true the action is done; the when below runs only for
        // actions it did not handle.
        if (action.handleSimpleAction(purchase, activity)) {
            return
        }

        when (action) {
            SoldAction.ReportUnpaid -> ValdadexWebActivity.show(
                activity,
                SoldAction.ReportUnpaid.actionResId,
                purchase.valdadexLinks?.resolveUnpaid,
            )
            SoldAction.Hide -> updateSoldHiddenState(purchase, true)
            SoldAction.Restore -> updateSoldHiddenState(purchase, false)
            // Only the booked flag is set here, to false, with null as the third argument.
            SoldAction.MarkAsShippingNotBooked -> sellingManager.updateSoldShippingBookedStatus(
                purchase,
                false,
                null,
            )
            // Picked-up and shipped share one call with true, and their opposites below use false,
            // so pickup and shipping both drive the same shipped status.
            SoldAction.MarkAsPickedUp,
            SoldAction.MarkAsShipped -> sellingManager.updateSoldShippedStatus(
                purchase,
                true,
                null,
            )
            SoldAction.MarkAsNotPickedUp,
            SoldAction.MarkAsNotShipped -> sellingManager.updateSoldShippedStatus(
                purchase,
                false,
                null,
            )
            SoldAction.TrackShipping -> ValdadexWebActivity.show(
                activity,
                SoldAction.TrackShipping.actionResId,
                purchase.valdadexLinks?.trackShipping,
            )
            SoldAction.PayShipping -> ValdadexWebActivity.show(
                activity,
                SoldAction.PayShipping.actionResId,
                purchase.valdadexLinks?.bookShipping,
            )
            SoldAction.CancelUnpaidShipping -> sellingManager.deleteUnpaidShipping(purchase)
            SoldAction.MarkAsNotPaid -> sellingManager.updateSoldPaidStatus(purchase, false, null)
            SoldAction.SeeBuyerReviews -> SellerReviewsActivity.show(purchase.buyer, activity)
            SoldAction.EnterCombinedShippingPrice -> {
                // The bottom sheet gets only the purchase id, not the purchase object.
                ChangeShippingPriceBottomSheet.newInstance(purchase.id).show(activity.supportFragmentManager, null)
            }
            else -> Unit
        }
    }

    companion object {
        fun show(
            purchase: PurchaseV2,
            updateSoldHiddenState: (PurchaseV2, hide: Boolean) -> Unit,
            activity: ValdadexActivity,
        ) {
            val sheet = SoldActionSheet(
                context = activity,
                purchase = purchase,
                updateSoldHiddenState = updateSoldHiddenState,
            )
            DialogSheet.showWithContent(sheet, activity, true)
        }
    }
}

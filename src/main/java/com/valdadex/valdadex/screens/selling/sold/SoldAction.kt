/*
 * Defines the actions a seller can take on a sold purchase, each carrying string and color
 * resources for its action button and status label. buttonActionForPurchase picks one primary
 * action from the purchase's SoldStatus. sheetActionsForPurchase builds the secondary list from
 * the purchase state and the links it carries, then drops whatever the primary button already
 * offers. handleSimpleAction runs a chosen action through SellingManager, a bottom sheet or the
 * booking screen, and returns false for actions it leaves to the caller.
 */
package com.valdadex.valdadex.screens.selling.sold

import android.app.Activity

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.SinglePurchaseV2Callback
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceBottomSheet
import com.valdadex.valdadex.screens.selling.sold.feedback.LeaveFeedbackPickerBottomSheet

/**
 * labelResId and labelColorId default to 0, which is never a valid Android resource id, so entries
 * given only an action string carry no status label; labelTextColorId defaults to white unless an
 * entry overrides it.
 */
enum class  SoldAction(
                        @StringRes val actionResId: Int,
                        @StringRes val labelResId: Int = 0,
                        @ColorRes val labelColorId: Int = 0,
                        @ColorRes val labelTextColorId: Int = R.color.appDefinedWhite
) {
    MarkAsPaid(R.string.sold_action_paid, R.string.selling_cell_state_not_paid, R.color.appDefinedDanger),
    TrackShipping(R.string.sold_action_track),
    MarkAsShipped(R.string.sold_action_shipped, R.string.selling_cell_state_shipping_booked, R.color.appDefinedSuccess),
    MarkAsNotShipped(R.string.sold_action_not_shipped),
    MarkAsNotShippedBuyerInfo(R.string.sold_action_not_shipped_buyer_info),
    MarkAsPickedUp(R.string.sold_action_picked_up, R.string.selling_cell_state_paid, R.color.appDefinedSuccess),
    MarkAsNotPickedUp(R.string.sold_action_not_picked_up),
    MarkAsNotPickedUpBuyerInfo(R.string.sold_action_not_picked_up_buyer_info),
    MarkAsShippingNotBooked(R.string.sold_action_not_booked),
    BookDelivery(R.string.sold_action_book, R.string.selling_cell_state_paid, R.color.appDefinedSuccess),
    PayShipping(R.string.sold_action_pay_shipping, R.string.selling_cell_state_shipping_booked, R.color.appDefinedSuccess),
    CancelUnpaidShipping(R.string.sold_action_cancel_unpaid_shipping, R.string.selling_cell_state_unpaid_shipping_canceled, R.color.appDefinedDanger),
    LeaveReviewSent(R.string.sold_action_review, R.string.selling_cell_state_shipping_shipped, R.color.appDefinedPrimary),
    LeaveReviewPickedUp(R.string.sold_action_review, R.string.selling_cell_state_shipping_picked_up, R.color.appDefinedPrimary),
    MarkAsNotPaid(R.string.sold_action_unpaid),
    ReportUnpaid(R.string.sold_action_report),
    ReportUnpaidItemBuyerInfo(R.string.sold_action_report_buyer_info),
    SeeBuyerReviews(R.string.sold_action_buyer_reviews),
    Hide(R.string.sold_action_hide),
    Restore(R.string.sold_action_restore, R.string.sold_action_empty, R.color.transparent),
    ChangeShippingPrice(R.string.sold_action_change_shipping_price, R.string.selling_cell_state_not_paid, R.color.appDefinedDanger),
    EnterCombinedShippingPrice(R.string.sold_action_enter_combined_shipping_price, R.string.selling_cell_state_not_paid, R.color.appDefinedDanger),
    /**
     * Done has an empty action string, so it labels a finished sale rather than offering a step,
     * and it is the only entry that overrides the label text color.
     */
    Done(R.string.sold_action_empty, R.string.selling_cell_state_shipping_complete, R.color.appText, R.color.appTextInverted);




    /**
     * Returns true when the action was dispatched here and false when the caller must handle it;
     * the sheet branches return from inside their let blocks, and the other handled branches fall
     * through to the final return.
     */
    fun handleSimpleAction(purchase: PurchaseV2?, activity: RoamActivity?): Boolean {
        // Only failures are reported, as an error dropdown carrying the server message; on success
        // the returned purchase is ignored.
        val singleCallback = object : SinglePurchaseV2Callback {
            override fun onResult(success: Boolean, code: Int, message: String, purchase: PurchaseV2?) {
                if (!success) {
                    NotificationDropdown.error().show(R.string.selling_action_error, message, activity as Activity?)
                }
            }
        }

        when (this) {
            // Both shipping-price actions open the same sheet, which receives only the purchase
            // id.
            ChangeShippingPrice, EnterCombinedShippingPrice -> {
                activity?.let {
                    it.supportFragmentManager?.let { fm ->
                        ChangeShippingPriceBottomSheet.newInstance(purchase?.id)
                            .show(fm, null)
                        return true
                    }
                }
            }
            // Restore unhides the purchase with no callback, so unlike the paid and shipped
            // updates a failure shows no dropdown, and a null purchase does nothing.
            Restore -> purchase?.let { SellingManager.getInstance().updateSoldHiddenState(false, it, null) }
            MarkAsPaid -> SellingManager.getInstance().updateSoldPaidStatus(purchase, true, singleCallback)
            // Shipped and picked up set the same shipped flag; only the label differs.
            MarkAsShipped, MarkAsPickedUp -> SellingManager.getInstance().updateSoldShippedStatus(purchase, true, singleCallback)
            // All four variants, including the BuyerInfo ones, clear that same shipped flag.
            MarkAsNotShipped, MarkAsNotShippedBuyerInfo, MarkAsNotPickedUp, MarkAsNotPickedUpBuyerInfo ->
                SellingManager.getInstance().updateSoldShippedStatus(purchase, false, singleCallback)
            BookDelivery, PayShipping -> BookDeliveryActivity.start(purchase, activity)
            LeaveReviewSent, LeaveReviewPickedUp -> {
                activity?.let {
                    it.supportFragmentManager?.let { fm ->
                        LeaveFeedbackPickerBottomSheet.newInstance(purchase?.id ?: "")
                                .show(fm, null)
                        return true
                    }
                }
            }
            // Actions without a simple handler are left to the caller
            else -> return false
        }
        return true
    }

    companion object {
        /**
         * The Hidden branch recurses with ignoreHidden set to true, so it relies on
         * determineStatus not returning Hidden again in that case, otherwise the recursion would
         * not end.
         */
        fun buttonActionForPurchase(purchase: PurchaseV2, ignoreHidden: Boolean = false): SoldAction {
            return when (SoldStatus.determineStatus(purchase.state, ignoreHidden)) {
                SoldStatus.EnterCombineShipping -> {
                    if (purchase.isMultipleItems) EnterCombinedShippingPrice
                    else ChangeShippingPrice
                }
                SoldStatus.Complete -> Done
                SoldStatus.NotPaid -> MarkAsPaid
                SoldStatus.Paid -> {
                    // Pickup is checked first, so a paid pickup purchase gets MarkAsPickedUp even
                    // if it has unpaid shipping.
                    if (purchase.selectedShipping?.isPickup() == true) {
                        MarkAsPickedUp
                    } else if (purchase.state?.hasUnpaidShipping == true) {
                        PayShipping
                    } else {
                        BookDelivery
                    }
                }
                SoldStatus.ShippingBooked -> MarkAsShipped
                // A purchase reported as shipped but not paid gets MarkAsPaid before any review
                // action.
                SoldStatus.Shipped -> {
                    if (purchase.state?.isPaid == true) {
                        if (purchase.selectedShipping?.isPickup() == true)
                            LeaveReviewPickedUp
                        else
                            LeaveReviewSent
                    } else MarkAsPaid
                }
                SoldStatus.Hidden -> {
                    if (ignoreHidden) {
                        buttonActionForPurchase(purchase, true)
                    } else {
                        Restore
                    }
                }
            }
        }

        /**
         * Returns an empty list when the purchase has no state; entries keep the order they are
         * added in.
         */
        fun sheetActionsForPurchase(purchase: PurchaseV2): MutableList<SoldAction> {
            val actionsToSet = mutableListOf<SoldAction>()
            val state = purchase.state ?: return actionsToSet

            if (state.isPaid) {
                // Payments made through integrated payment cannot be marked as unpaid.
                if (!state.isPaidWithIntegratedPayment) {
                    actionsToSet.add(MarkAsNotPaid)
                }
            } else {
                actionsToSet.add(MarkAsPaid)
                if (purchase.valdadexLinks?.resolveUnpaid != null) {
                    actionsToSet.add(ReportUnpaid)
                }
            }

            if (purchase.externalLinks?.trackShipping != null) {
                actionsToSet.add(TrackShipping)
            }

            if (state.isShipped) {
                actionsToSet.add(if (purchase.selectedShipping?.isPickup() == true) MarkAsNotPickedUp else MarkAsNotShipped)
            } else {
                // Booking options appear only while shipping is not booked, and pay and cancel are
                // added together only when a payShipping link exists.
                if (!state.isShippingBooked) {
                    if (state.hasUnpaidShipping) {
                        if (purchase.valdadexLinks?.payShipping != null) {
                            actionsToSet.add(PayShipping)
                            actionsToSet.add(CancelUnpaidShipping)
                        }
                    } else {
                        if (purchase.valdadexLinks?.bookShipping != null) {
                            actionsToSet.add(BookDelivery)
                        }
                    }
                }

                // Only shipping booked outside the integrated shipment can be marked as not
                // booked.
                if (state.isShippingBooked && !state.isShippingBookedWithIntegratedShipment) {
                    actionsToSet.add(MarkAsShippingNotBooked)
                }

                // Added for every unshipped purchase, alongside any booking options above.
                actionsToSet.add(
                    if (purchase.selectedShipping?.isPickup() == true)
                        MarkAsPickedUp
                    else
                        MarkAsShipped
                )
            }
            // LeaveReviewSent is added even for pickups, so when the button is LeaveReviewPickedUp
            // the removal below leaves this entry in place.
            if (!state.isFeedbackLeft) {
                actionsToSet.add(LeaveReviewSent)
            }

            actionsToSet.add(SeeBuyerReviews)
            // When the status is Hidden, buttonActionForPurchase is called below without
            // ignoreHidden, so the button is Restore and this entry is then removed.
            actionsToSet.add(if(state.isHidden) Restore else Hide)
            // Removes the primary button's action so it is not listed twice; only the first match
            // goes, and nothing changes if it is absent, for example Done.
            actionsToSet.remove(buttonActionForPurchase(purchase))

            return actionsToSet
        }
    }
}

/*
 * Defines the fixed set of bottom-sheet actions for a sold purchase as parcelable singleton cases
 * of a sealed class, each carrying resource ids for its title, subtitle, icon, color and accent.
 * The companion object decides which cases apply to a PurchaseV2. actionFor, extendedActionFor and
 * overdueActionFor each turn the purchase's SoldStatus and flags into at most one headline action.
 * availableActions builds the full list from per-topic helpers in a fixed order. It calls the
 * extended and overdue pickers itself and removes one occurrence of each result, then appends Help
 * last.
 */
package actionsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.icons.ReceiptIcon
import app.icons.chat
import app.resources2.R
import com.valdadex.valdadex.models.item.PurchaseState
import com.valdadex.valdadex.models.item.PurchaseV2
import kotlinx.parcelize.Parcelize
import push.Clock
import sold.SoldStatus
import valdadex.components.compose.Marker

/**
 * Actions offered in the bottom sheet for a sold item.
 */
sealed class PurchaseAction2(
    override val titleResId: Int,
    private val subtitleResId: Int = 0,
    val iconResId: Int = 0,
    val colorResId: Int = 0,
    val accentResId: Int = R.ResourceIdsMain.defaultAccent,
    private val hasDivider: Boolean = true,
) : ActionBase(titleResId, subtitleResId, hasDivider) {

    /**
     * Cases pass constructor arguments by position in the order titleResId, subtitleResId,
     * iconResId, colorResId, accentResId. Omitted ids stay at zero, accent falls back to
     * defaultAccent, and hasDivider stays true except in PendingQrCode.
     */
    @Parcelize
    data object SellSimilar : PurchaseAction2(R.ResourceIds2.sellSimilarTitle, R.DrawableRefs.sellSimilarIcon)

    @Parcelize
    data object Contact : PurchaseAction2(R.ResourceIds2.contactTitle) {
        /**
         * rememberVectorPainter is itself composable, so this override can only be called during
         * composition, where it keeps the painter for the Marker.INSTANCE vector across
         * recompositions.
         */
        @Composable
        override fun iconPainter(): Painter = rememberVectorPainter(Marker.INSTANCE.chat)
    }

    @Parcelize
    data object Information : PurchaseAction2(R.ResourceIds2.informationTitle) {
        /**
         * Like Contact, this case passes only a title, so its iconResId stays zero and the painter
         * comes from the vector override instead.
         */
        @Composable
        override fun iconPainter(): Painter = rememberVectorPainter(Marker.INSTANCE.ReceiptIcon)
    }

    @Parcelize
    data object TrackShipping : PurchaseAction2(R.ResourceIds2.trackShippingTitle, R.DrawableRefs.restoreIcon)

    @Parcelize
    data object SeeBuyerReviews : PurchaseAction2(R.ResourceIds2.seeBuyerReviewsTitle, R.DrawableRefs.buyerReviewsIcon)
    /**
     * LeaveReviewPickedUp and LeaveReviewSent share title, second argument and color, and differ
     * only in the third argument (iconResId). actionFor and extendedActionFor choose between them
     * by whether the selected shipping is a pickup.
     */
    @Parcelize
    data object LeaveReviewPickedUp : PurchaseAction2(R.ResourceIds2.leaveReviewTitle, R.DrawableRefs.reviewIcon, R.ResourceIds2.pickedUpStatus, R.ResourceIdsMain.reviewColor)
    @Parcelize
    data object LeaveReviewSent : PurchaseAction2(R.ResourceIds2.leaveReviewTitle, R.DrawableRefs.reviewIcon, R.ResourceIds2.sentStatus, R.ResourceIdsMain.reviewColor)

    @Parcelize
    data object MarkAsShippingNotBooked : PurchaseAction2(R.ResourceIds2.markAsShippingNotBookedTitle, R.DrawableRefs.shippingIcon)
    @Parcelize
    data object BookDelivery : PurchaseAction2(R.ResourceIds2.bookDeliveryTitle, R.DrawableRefs.shippingIcon, R.ResourceIds2.paidStatus, R.ResourceIdsMain.paidColor)
    @Parcelize
    data object PayShipping : PurchaseAction2(R.ResourceIds2.payShippingTitle, R.DrawableRefs.shippingIcon, R.ResourceIds2.paidStatus, R.ResourceIdsMain.paidColor)
    @Parcelize
    data object CancelUnpaidShipping :
        PurchaseAction2(R.ResourceIds2.cancelUnpaidShippingTitle, R.DrawableRefs.shippingIcon, R.ResourceIds2.cancelUnpaidShippingStatus, R.ResourceIdsMain.pendingColor, R.ResourceIdsMain.pendingAccent)
    @Parcelize
    data object CancelShipment :
        PurchaseAction2(R.ResourceIds2.cancelShipmentTitle, R.DrawableRefs.cancelShipmentIcon, R.ResourceIds2.cancelShipmentTitle, R.ResourceIdsMain.pendingColor, R.ResourceIdsMain.pendingAccent)

    @Parcelize
    data object ViewShippingCode : PurchaseAction2(R.ResourceIds2.viewShippingCodeTitle, R.DrawableRefs.codeIcon, R.ResourceIds2.commonText, R.ResourceIdsMain.codeColor)
    @Parcelize
    data object ViewQrCode : PurchaseAction2(R.ResourceIds2.viewQrCodeTitle, R.DrawableRefs.codeIcon, R.ResourceIds2.commonText, R.ResourceIdsMain.codeColor)
    /**
     * PendingQrCode is offered both by extendedActionFor and by shippingActions when a QR code is
     * still pending.
     */
    @Parcelize
    data object PendingQrCode : PurchaseAction2(R.ResourceIds2.pendingQrCodeTitle, R.DrawableRefs.codeIcon, R.ResourceIds2.commonText, R.ResourceIdsMain.codeColor, hasDivider = false)

    @Parcelize
    data object MarkAsShipped : PurchaseAction2(R.ResourceIds2.markAsShippedTitle, R.DrawableRefs.shippedIcon, R.ResourceIds2.shippingBookedStatus, R.ResourceIdsMain.paidColor)
    @Parcelize
    data object MarkAsNotShipped : PurchaseAction2(R.ResourceIds2.markAsNotShippedTitle, R.DrawableRefs.shippedIcon)
    @Parcelize
    data object MarkAsNotShippedBuyerInfo : PurchaseAction2(R.ResourceIds2.markAsNotShippedBuyerInfoTitle, R.DrawableRefs.shippedIcon)

    @Parcelize
    data object MarkAsPickedUp : PurchaseAction2(R.ResourceIds2.markAsPickedUpTitle, R.DrawableRefs.pickedUpIcon, R.ResourceIds2.paidStatus, R.ResourceIdsMain.paidColor)
    @Parcelize
    data object MarkAsNotPickedUp : PurchaseAction2(R.ResourceIds2.markAsNotPickedUpTitle, R.DrawableRefs.shippingIcon)
    @Parcelize
    data object MarkAsNotPickedUpBuyerInfo : PurchaseAction2(R.ResourceIds2.markAsNotPickedUpBuyerInfoTitle, R.DrawableRefs.shippingIcon)

    @Parcelize
    data object PaymentPending :
        PurchaseAction2(R.ResourceIds2.commonText, iconResId = R.ResourceIds2.paymentPendingStatus, colorResId = R.ResourceIdsMain.pendingColor, accentResId = R.ResourceIdsMain.pendingAccent)

    @Parcelize
    data object MarkAsPaid : PurchaseAction2(R.ResourceIds2.markAsPaidTitle, R.DrawableRefs.paymentIcon, R.ResourceIds2.unpaidStatus, R.ResourceIdsMain.pendingColor, R.ResourceIdsMain.pendingAccent)
    @Parcelize
    data object MarkAsNotPaid : PurchaseAction2(R.ResourceIds2.markAsNotPaidTitle, R.DrawableRefs.paymentIcon)

    @Parcelize
    data object Discount : PurchaseAction2(R.ResourceIds2.discountTitle, R.DrawableRefs.discountIcon, R.ResourceIds2.commonText, R.ResourceIdsMain.doneColor, R.ResourceIdsMain.doneAccent)

    @Parcelize
    data object EnterCombinedShippingPrice : PurchaseAction2(R.ResourceIds2.enterCombinedShippingPriceTitle, R.DrawableRefs.shippingIcon, R.ResourceIds2.unpaidStatus, R.ResourceIdsMain.pendingColor, R.ResourceIdsMain.pendingAccent)
    @Parcelize
    data object ChangeShippingPrice :
        PurchaseAction2(R.ResourceIds2.changeShippingPriceTitle, R.DrawableRefs.shippingIcon, R.ResourceIds2.unpaidStatus, R.ResourceIdsMain.pendingColor, R.ResourceIdsMain.pendingAccent)

    @Parcelize
    data object ReportUnpaid : PurchaseAction2(R.ResourceIds2.reportUnpaidTitle, R.DrawableRefs.reportIcon)
    @Parcelize
    data object SplitOrder : PurchaseAction2(R.ResourceIds2.splitOrderTitle, R.DrawableRefs.splitOrderIcon)

    @Parcelize
    data object Done : PurchaseAction2(R.ResourceIds2.commonText, R.DrawableRefs.doneIcon, R.ResourceIds2.doneStatus, R.ResourceIdsMain.doneColor, R.ResourceIdsMain.doneAccent)
    @Parcelize
    data object Expired : PurchaseAction2(0, iconResId = R.ResourceIds2.expiredStatus, colorResId = R.ResourceIdsMain.expiredColor, accentResId = R.ResourceIdsMain.pendingAccent)
    @Parcelize
    data object Refund : PurchaseAction2(R.ResourceIds2.refundTitle, R.DrawableRefs.refundIcon, R.ResourceIds2.commonText, R.ResourceIdsMain.doneColor, R.ResourceIdsMain.doneAccent)

    @Parcelize
    data object Help : PurchaseAction2(R.ResourceIds2.helpTitle, R.DrawableRefs.helpIcon)
    @Parcelize
    data object Hide : PurchaseAction2(R.ResourceIds2.hideTitle, R.DrawableRefs.hideIcon)
    @Parcelize
    data object Restore : PurchaseAction2(R.ResourceIds2.restoreTitle, R.DrawableRefs.restoreIcon, R.ResourceIds2.commonText, R.ResourceIdsMain.codeColor)

    // Actions the order information screen handles; actionFor never gives them.
    @Parcelize
    data object UndoShipped : PurchaseAction2(R.ResourceIds2.markAsNotShippedTitle, R.DrawableRefs.shippedIcon)
    /**
     * These cases reuse titles and icons of earlier cases but are separate data objects. They
     * compare unequal to those cases, so removal by equality and any when over PurchaseAction2
     * treat them on their own.
     */
    @Parcelize
    data object UndoPickedUp : PurchaseAction2(R.ResourceIds2.markAsNotPickedUpTitle, R.DrawableRefs.shippingIcon)
    @Parcelize
    data object BookDeliveryAgain : PurchaseAction2(R.ResourceIds2.bookDeliveryTitle, R.DrawableRefs.shippingIcon)
    @Parcelize
    data object LeaveReview : PurchaseAction2(R.ResourceIds2.leaveReviewTitle, R.DrawableRefs.reviewIcon)
    @Parcelize
    data object LeaveReviewAgain : PurchaseAction2(R.ResourceIds2.leaveReviewTitle, R.DrawableRefs.reviewIcon)
    @Parcelize
    data object ConfirmShippingBooked : PurchaseAction2(R.ResourceIds2.shippingBookedStatus, R.DrawableRefs.shippingIcon)
    @Parcelize
    data object UpdatePurchase : PurchaseAction2(R.ResourceIds2.informationTitle)
    @Parcelize
    data object ResolveUnpaid : PurchaseAction2(R.ResourceIds2.reportUnpaidTitle, R.DrawableRefs.reportIcon)
    @Parcelize
    data object OpenBuyerProfile : PurchaseAction2(R.ResourceIds2.seeBuyerReviewsTitle, R.DrawableRefs.buyerReviewsIcon)
    @Parcelize
    data object OpenPurchase : PurchaseAction2(R.ResourceIds2.informationTitle)
    @Parcelize
    data object OpenOrderForUser : PurchaseAction2(R.ResourceIds2.informationTitle)

    /**
     * Every picker returns the singleton cases, so results can be compared with == or removed from
     * a list by equality, as availableActions does.
     */
    companion object Factory {

        /** The main action for the purchase's current status. */
        fun actionFor(purchase: PurchaseV2, isSeller: Boolean = false): PurchaseAction2 {
            // The when is used as a value with no else branch, so it must cover every SoldStatus.
            // A new status will not compile until it gets a branch here.
            return SoldStatus.from(purchase.state, isSeller).let { status ->
                when (status) {
                    SoldStatus.EnterCombineShipping -> {
                        // A multi-item order gets the combined-price entry; a single item gets the
                        // change-price entry for the same status.
                        if (purchase.isMultipleItems) EnterCombinedShippingPrice else ChangeShippingPrice
                    }
                    SoldStatus.Paid -> {
                        // The check ?.isPickup() == true treats a missing selected shipping as not
                        // pickup. Pickup outranks unpaid shipping, which outranks booking: a paid
                        // pickup order with hasUnpaidShipping true still yields MarkAsPickedUp.
                        if (purchase.selectedShipping?.isPickup() == true) MarkAsPickedUp
                        else if (purchase.state?.hasUnpaidShipping == true) PayShipping
                        else BookDelivery
                    }
                    SoldStatus.ShippingBooked -> MarkAsShipped
                    SoldStatus.Shipped -> {
                        // A shipped but unpaid purchase falls back to MarkAsPaid, and a null state
                        // also counts as unpaid here.
                        if (purchase.state?.isPaid == true) {
                            if (purchase.selectedShipping?.isPickup() == true) LeaveReviewPickedUp
                            else LeaveReviewSent
                        }
                        else MarkAsPaid
                    }
                    SoldStatus.NotPaid -> MarkAsPaid
                    SoldStatus.PaymentPending -> PaymentPending
                    SoldStatus.Complete -> Done
                    SoldStatus.Hidden -> if (isSeller) actionFor(purchase, true) else Restore
                    SoldStatus.Expired -> Expired
                }
            }
        }

        /** The action for the current status, or null for extended-life purchases and statuses without one. */
        fun extendedActionFor(purchase: PurchaseV2, isSeller: Boolean = false): PurchaseAction2? {
            // Compared with actionFor, this returns null for extended-life purchases and for every
            // status except the four handled below. A shipped but unpaid purchase also gets null
            // here rather than MarkAsPaid.
            if (!purchase.isExtendedLife) {
                return when (SoldStatus.from(purchase.state, isSeller)) {
                    SoldStatus.EnterCombineShipping -> {
                        if (purchase.isMultipleItems) EnterCombinedShippingPrice
                        else ChangeShippingPrice
                    }
                    SoldStatus.Paid -> {
                        when {
                            purchase.selectedShipping?.isPickup() == true -> MarkAsPickedUp
                            purchase.state?.hasUnpaidShipping == true -> PayShipping
                            else -> BookDelivery
                        }
                    }
                    SoldStatus.ShippingBooked -> {
                        when {
                            // Code viewing outranks MarkAsShipped here, checked in the order
                            // shipping code, QR code, pending QR code. A booked purchase with both
                            // a shipping code and a QR code yields ViewShippingCode.
                            purchase.hasShippingCode -> ViewShippingCode
                            purchase.hasQrCode -> ViewQrCode
                            purchase.hasPendingQrCode -> PendingQrCode
                            else -> MarkAsShipped
                        }
                    }
                    SoldStatus.Shipped -> {
                        if (purchase.state?.isPaid == true) {
                            if (purchase.selectedShipping?.isPickup() == true) LeaveReviewPickedUp
                            else LeaveReviewSent
                        }
                        else null
                    }
                    else -> null
                }
            }
            else return null
        }

        /** An action for overdue payment, stamp-only shipping or a cancellable shipment, if any applies. */
        fun overdueActionFor(purchase: PurchaseV2, isSeller: Boolean = false, now: Clock): PurchaseAction2? {
            // Extended-life purchases and purchases with no state both yield null.
            if (!purchase.isExtendedLife) {
                val state = purchase.state ?: return null
                val status = SoldStatus.from(purchase.state, isSeller)
                // Branch order sets priority: a pending payment suppresses everything, and an
                // overdue payment, judged against now, beats the stamp-only case. A shipped
                // purchase never reaches CancelShipment. For example, an unshipped, not-overdue
                // purchase that isn't Paid with stamp-only shipping, and that has one cancellable
                // shipment, gives CancelShipment.
                return when {
                    state.isPaymentPending -> null
                    purchase.isPaymentOverdue(now) -> ReportUnpaid
                    status == SoldStatus.Paid && purchase.isStampOnlyAvailableOptionOrSelected -> MarkAsShipped
                    state.isShipped -> null
                    purchase.shipments.any { it.isCancellable } -> CancelShipment
                    else -> null
                }
            }
            else return null
        }

        /** All actions for the purchase, leaving out the extended and overdue actions. */
        fun availableActions(purchase: PurchaseV2, isSeller: Boolean, now: Clock): List<PurchaseAction2> {
            // With no state, the result is an empty list, without Help.
            val actions = mutableListOf<PurchaseAction2>()
            val state = purchase.state ?: return actions

            // Sections are appended in this fixed order, which becomes the order of the returned
            // list.
            actions.addAll(paymentActions(purchase, state))
            actions.addAll(contactActions(isSeller))
            actions.add(Information)
            actions.addAll(shippingActions(purchase, state))
            actions.addAll(feedbackActions(state))
            actions.addAll(sellerActions(purchase))
            actions.addAll(visibilityActions(state))

            // Both pickers run with isSeller at its default of false. remove deletes only the
            // first equal element, and a null result removes nothing. For example, if
            // extendedActionFor gives BookDelivery, the BookDelivery added by shippingActions is
            // taken out.
            val extAction = extendedActionFor(purchase)
            val overdue = overdueActionFor(purchase, now = now)
            extAction?.let { actions.remove(it) }
            overdue?.let { actions.remove(it) }

            // Help is added after the removals, so it is never stripped and always ends a
            // non-empty result.
            actions.add(Help)

            // toList copies into a read-only List, so callers can't change the working list.
            return actions.toList()
        }

        /**
         * SeeBuyerReviews is always present; LeaveReviewSent appears only until the state says
         * feedback was left.
         */
        private fun feedbackActions(state: PurchaseState): List<PurchaseAction2> {
            return mutableListOf<PurchaseAction2>().apply {
                if (!state.isFeedbackLeft) add(LeaveReviewSent)
                add(SeeBuyerReviews)
            }
        }

        /**
         * Contact is offered only to sellers.
         */
        private fun contactActions(isSeller: Boolean): List<PurchaseAction2> {
            return if (isSeller) listOf(Contact) else emptyList()
        }

        /**
         * Paid and unpaid purchases get separate sets. A paid purchase gets MarkAsNotPaid only
         * when paid outside integrated payment, and Refund only when paid with integrated payment
         * and refunds are allowed, so it can get neither. An unpaid purchase always gets
         * MarkAsPaid, plus ReportUnpaid when a resolveUnpaid link exists and Discount when
         * allowed.
         */
        private fun paymentActions(purchase: PurchaseV2, state: PurchaseState): List<PurchaseAction2> {
            return mutableListOf<PurchaseAction2>().apply {
                if (state.isPaid) {
                    if (!state.isPaidWithIntegratedPayment) add(MarkAsNotPaid)
                    if (state.isPaidWithIntegratedPayment && state.isRefundAllowed) add(Refund)
                }
                else {
                    add(MarkAsPaid)
                    purchase.valdadexLinks?.resolveUnpaid?.let { add(ReportUnpaid) }
                    if (state.isDiscountAllowed) add(Discount)
                }
            }
        }

        /**
         * SellSimilar is offered only for single-item purchases.
         */
        private fun sellerActions(purchase: PurchaseV2): List<PurchaseAction2> {
            return if (purchase.isMultipleItems) emptyList() else listOf(SellSimilar)
        }

        private fun shippingActions(purchase: PurchaseV2, state: PurchaseState): List<PurchaseAction2> {
            return mutableListOf<PurchaseAction2>().apply {
                // TrackShipping depends only on an external tracking link, so it can appear
                // whether or not the item has shipped.
                purchase.externalLinks?.trackShipping?.let { add(TrackShipping) }

                // Once shipped, the only further shipping action is the undo that matches the
                // delivery method; everything in the else branch applies to unshipped purchases.
                if (state.isShipped) {
                    add(if (purchase.selectedShipping?.isPickup() == true) MarkAsNotPickedUp else MarkAsNotShipped)
                }
                else {
                    // The booking chain is exclusive. A booked purchase gets MarkAsShipped.
                    // Otherwise, unpaid shipping adds PayShipping and CancelUnpaidShipping only if
                    // the payShipping link exists, and without that link nothing is added, because
                    // the bookShipping branch is then not reached. Failing both, BookDelivery
                    // needs the bookShipping link.
                    if (state.isShippingBooked) add(MarkAsShipped)
                    else if (state.hasUnpaidShipping) purchase.valdadexLinks?.payShipping?.let {
                        add(PayShipping)
                        add(CancelUnpaidShipping)
                    }
                    else purchase.valdadexLinks?.bookShipping?.let { add(BookDelivery) }

                    // MarkAsShippingNotBooked is offered only for bookings not made through the
                    // integrated shipment.
                    if (state.isShippingBooked && !state.isShippingBookedWithIntegratedShipment) add(MarkAsShippingNotBooked)

                    // At most one code action is added, checking the pending QR code first here,
                    // whereas extendedActionFor checks the shipping code first.
                    when {
                        purchase.hasPendingQrCode -> add(PendingQrCode)
                        purchase.hasShippingCode -> add(ViewShippingCode)
                        purchase.hasQrCode -> add(ViewQrCode)
                    }

                    add(if (purchase.selectedShipping?.isPickup() == true) MarkAsPickedUp else MarkAsShipped)
                    // SplitOrder requires both several items and an unpaid state.
                    if (purchase.isMultipleItems && !state.isPaid) add(SplitOrder)
                }
            }
        }

        /**
         * Exactly one of Restore or Hide is returned, chosen by the hidden flag.
         */
        private fun visibilityActions(state: PurchaseState): List<PurchaseAction2> {
            return listOf(if (state.isHidden) Restore else Hide)
        }
    }

}

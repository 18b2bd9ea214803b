/*
 * Defines the fixed set of actions a purchase action sheet can offer, each a parcelable singleton
 * that carries its title, icon, action and display resource ids up to ActionBase. The companion
 * object links these actions to purchases in two ways. fromPurchase picks the one action that
 * matches the purchase's current status. buildActions assembles the ordered list a user may choose
 * from, using the purchase's paid, combined-shipping, feedback, dispute and hidden flags.
 * buildActions calls fromPurchase near the end to drop that status action, so both methods must
 * agree on which objects stand for which status.
 */
package actionsheet

import app.resources2.R
import com.valdadex.valdadex.models.item.PurchaseV2
import kotlinx.parcelize.Parcelize
import app.injection.PurchaseStatus
import java.util.Date

/**
 * Every id defaults to 0 except secondaryResId, which falls back to
 * R.ResourceIdsMain.defaultSecondary. iconResId is only forwarded to ActionBase and is not kept as
 * a property here, while titleResId overrides the base property.
 */
sealed class PurchaseAction(
    override val titleResId: Int,
    iconResId: Int = 0,
    val actionResId: Int = 0,
    val primaryResId: Int = 0,
    val secondaryResId: Int = R.ResourceIdsMain.defaultSecondary,
) : ActionBase(titleResId, iconResId) {
    /**
     * A data object's generated toString would return the object name, for example
     * "ContactAction". Each override returns a shorter name without the Action suffix.
     */
    @Parcelize
    data object ContactAction : PurchaseAction(R.ResourceIds2.contactTitle, 0, R.ResourceIds2.defaultAction, R.ResourceIdsMain.actionPrimary) {
        override fun toString() = "Contact"
    }

    /**
     * CompleteAction passes titleResId 0, as do the other status-style objects below. Its icon and
     * action ids are set explicitly.
     */
    @Parcelize
    data object CompleteAction : PurchaseAction(
        titleResId = 0,
        iconResId = R.DrawableRefs.completeIcon,
        actionResId = R.ResourceIds2.completeAction,
        primaryResId = R.ResourceIdsMain.neutral
    ) {
        override fun toString() = "Complete"
    }

    @Parcelize
    data object LeaveReviewAction : PurchaseAction(
        titleResId = R.ResourceIds2.leaveReviewTitle,
        iconResId = R.DrawableRefs.leaveReviewIcon,
        actionResId = R.ResourceIds2.leaveReviewAction,
        primaryResId = R.ResourceIdsMain.reviewPrimary
    ) {
        override fun toString() = "LeaveReview"
    }

    @Parcelize
    data object MarkAsPaidAction : PurchaseAction(
        titleResId = R.ResourceIds2.markAsPaidTitle,
        iconResId = R.DrawableRefs.paymentIcon,
        actionResId = R.ResourceIds2.markAsPaidAction,
        primaryResId = R.ResourceIdsMain.paymentPrimary,
        secondaryResId = R.ResourceIdsMain.neutral
    ) {
        override fun toString() = "MarkAsPaid"
    }

    @Parcelize
    data object MarkAsNotPaidAction : PurchaseAction(
        titleResId = R.ResourceIds2.markAsNotPaidTitle,
        iconResId = R.DrawableRefs.paymentIcon,
        actionResId = R.ResourceIds2.defaultAction,
        primaryResId = R.ResourceIdsMain.actionPrimary
    ) {
        override fun toString() = "MarkAsNotPaid"
    }

    /**
     * Only the title is given, and it is 0, so every other id keeps its constructor default: 0, or
     * defaultSecondary for the secondary id.
     */
    @Parcelize
    data object AwaitingCombinedShippingPriceAction : PurchaseAction(
        titleResId = 0
    ) {
        override fun toString() = "AwaitingCombinedShippingPrice"
    }

    @Parcelize
    data object PaymentPendingAction : PurchaseAction(
        titleResId = 0,
        actionResId = R.ResourceIds2.paymentPendingAction,
        primaryResId = R.ResourceIdsMain.paymentPrimary,
        secondaryResId = R.ResourceIdsMain.neutral
    ) {
        override fun toString() = "PaymentPending"
    }

    @Parcelize
    data object ExpiredAction : PurchaseAction(
        titleResId = 0,
        actionResId = R.ResourceIds2.expiredAction,
        primaryResId = R.ResourceIdsMain.expiredPrimary,
        secondaryResId = R.ResourceIdsMain.neutral
    ) {
        override fun toString() = "Expired"
    }

    @Parcelize
    data object ShippingBookedAction : PurchaseAction(
        titleResId = 0,
        actionResId = R.ResourceIds2.shippingBookedAction,
        primaryResId = R.ResourceIdsMain.neutral
    ) {
        override fun toString() = "ShippingBooked"
    }

    @Parcelize
    data object PayAction : PurchaseAction(
        titleResId = R.ResourceIds2.payTitle,
        iconResId = R.DrawableRefs.paymentIcon,
        actionResId = R.ResourceIds2.payAction,
        primaryResId = R.ResourceIdsMain.paymentPrimary,
        secondaryResId = R.ResourceIdsMain.neutral
    ) {
        override fun toString() = "Pay"
    }

    @Parcelize
    data object ResellAction : PurchaseAction(
        titleResId = R.ResourceIds2.resellTitle,
        iconResId = R.DrawableRefs.resellIcon,
        actionResId = R.ResourceIds2.defaultAction,
        primaryResId = R.ResourceIdsMain.neutral
    ) {
        override fun toString() = "Resell"
    }

    @Parcelize
    data object ReportProblemAction : PurchaseAction(
        titleResId = R.ResourceIds2.reportProblemTitle,
        iconResId = R.DrawableRefs.reportProblemIcon,
        actionResId = R.ResourceIds2.defaultAction,
        primaryResId = R.ResourceIdsMain.actionPrimary
    ) {
        override fun toString() = "ReportProblem"
    }

    @Parcelize
    data object ReportProblemUsingBrameLinAction : PurchaseAction(
        titleResId = R.ResourceIds2.reportProblemTitle,
        iconResId = R.DrawableRefs.brameLinIcon,
        actionResId = R.ResourceIds2.defaultAction,
        primaryResId = R.ResourceIdsMain.actionPrimary
    ) {
        override fun toString() = "ReportProblemUsingBrameLin"
    }

    @Parcelize
    data object ViewOrderInformationAction : PurchaseAction(
        titleResId = R.ResourceIds2.viewOrderInformationTitle,
        actionResId = R.ResourceIds2.defaultAction,
        primaryResId = R.ResourceIdsMain.actionPrimary
    ) {
        override fun toString() = "ViewOrderInformation"
    }

    @Parcelize
    data object HelpAction : PurchaseAction(
        titleResId = R.ResourceIds2.helpTitle,
        iconResId = R.DrawableRefs.helpIcon
    ) {
        override fun toString() = "Help"
    }

    @Parcelize
    data object HideAction : PurchaseAction(
        titleResId = R.ResourceIds2.hideTitle,
        iconResId = R.DrawableRefs.hideIcon,
        actionResId = R.ResourceIds2.defaultAction,
        primaryResId = R.ResourceIdsMain.actionPrimary
    ) {
        override fun toString() = "Hide"
    }

    @Parcelize
    data object RestoreAction : PurchaseAction(
        titleResId = R.ResourceIds2.restoreTitle,
        iconResId = R.DrawableRefs.restoreIcon,
        actionResId = R.ResourceIds2.defaultAction,
        primaryResId = R.ResourceIdsMain.actionPrimary
    ) {
        override fun toString() = "Restore"
    }

    companion object {
        /**
         * The when is used as an expression without an else branch, so it must cover every
         * PurchaseStatus case. Adding a status will not compile until it gets a branch here.
         */
        fun fromPurchase(purchase: PurchaseV2) = when (PurchaseStatus.statusOf(purchase)) {
            PurchaseStatus.Complete -> CompleteAction
            PurchaseStatus.LeaveReview -> LeaveReviewAction
            PurchaseStatus.AwaitingCombinedShippingPrice -> AwaitingCombinedShippingPriceAction
            PurchaseStatus.PaymentPending -> PaymentPendingAction
            PurchaseStatus.Pay -> PayAction
            PurchaseStatus.ShippingBooked -> ShippingBookedAction
            PurchaseStatus.Expired -> ExpiredAction
        }

        /**
         * The list is built in a fixed order: the payment toggle, Resell, LeaveReview, a report
         * action, Hide or Restore, and finally Help.
         */
        fun buildActions(purchase: PurchaseV2): List<PurchaseAction> = mutableListOf<PurchaseAction>().apply {
            // A purchase with no state returns an empty list, with not even Help in it.
            val purchaseState = purchase.state ?: return@apply

            // A paid purchase offers MarkAsNotPaid only when it was not paid with integrated
            // payment. An unpaid purchase goes through the combined-shipping check before
            // MarkAsPaid is added.
            if (purchaseState.isPaid) {
                if (!purchaseState.isPaidWithIntegratedPayment) {
                    add(MarkAsNotPaidAction)
                }
            } else {
                val combinedShippingState = purchase.combinedShippingState

                if (purchase.isMultipleItems && combinedShippingState != null) {
                    // This is true when expiresDate lies after the current time, and null when
                    // there is no expiresDate. With an expiry tomorrow and no seller price date,
                    // isPastDueDate becomes true and MarkAsPaid is left out. With an expiry
                    // yesterday, it is false and MarkAsPaid is added.
                    val isPastExpiresDate = combinedShippingState.expiresDate?.after(Date())
                    // Skipped while the seller may still set a combined shipping price
                    val isPastDueDate = isPastExpiresDate == true &&
                        combinedShippingState.sellerSetCombinedShippingPriceDate == null

                    if (!isPastDueDate) {
                        add(MarkAsPaidAction)
                    }
                } else {
                    add(MarkAsPaidAction)
                }
            }

            // Resell needs all three conditions at once: paid, paid through integrated payment,
            // and not extended life.
            if (purchaseState.isPaid && purchaseState.isPaidWithIntegratedPayment && !purchase.isExtendedLife) {
                add(ResellAction)
            }

            // LeaveReview is added whenever no feedback has been left. It may then be removed
            // again below if LeaveReview is the purchase's current status.
            if (!purchaseState.isFeedbackLeft) {
                add(LeaveReviewAction)
            }

            // The dispute variant takes the place of the plain report. ReportProblemAction is
            // considered only when this condition fails, so the list never holds both.
            if (purchase.state?.hasBrameLin == true && purchase.canStartDispute()) {
                add(ReportProblemUsingBrameLinAction)
            } else {
                if (purchase.canReportItemNotReceived) {
                    add(ReportProblemAction)
                }
            }

            // Exactly one of Restore or Hide is always added, chosen by the hidden flag.
            add(
                if (purchaseState.isHidden) {
                    RestoreAction
                } else {
                    HideAction
                }
            )

            // Remove the action matching the purchase's current status
            remove(fromPurchase(purchase))

            // Help is appended after the status removal. Since fromPurchase never returns
            // HelpAction, Help stays last in every list that has a state.
            add(HelpAction)
        }
    }
}

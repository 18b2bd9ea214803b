package app.injection

import com.valdadex.valdadex.models.item.PurchaseV2
import java.util.Date

/**
 * Enum for the status of the purchase
 */
enum class PurchaseStatus {
    /** Purchase resolved in paid and review */
    Complete,
    /** Purchase not paid and payment has expired */
    Expired,
    /** Purchase paid, review not left  */
    LeaveReview,
    /** Buyer requested combined shipping price,
     * seller has not responded
     */
    AwaitingCombinedShippingPrice,
    /** Payment of the purchase is pending */
    PaymentPending,
    /** Purchase not yet paid */
    Pay,
    /** Shipping has been booked */
    ShippingBooked;

    companion object {
        fun statusOf(v: PurchaseV2?): PurchaseStatus {
            // A missing purchase or state is treated as Complete.
            val state = v?.state ?: return Complete
            // Pending payment wins over every other state, paid or not.
            val status = if (state.isPaymentPending) {
                PaymentPending
            } else if (!state.isPaid) {
                val cs = v.combinedShippingState
                // Combined shipping only matters for multi-item purchases whose window is still
                // open and not yet priced by the seller; otherwise expiry decides.
                if (v.isMultipleItems && cs != null && cs.expiresDate?.after(Date()) == true &&
                    cs.sellerSetCombinedShippingPriceDate == null
                ) {
                    if (cs.buyerRequestedCombinedShippingPriceDate == null) {
                        Pay
                    } else {
                        AwaitingCombinedShippingPrice
                    }
                } else if (state.isPaymentExpired) {
                    Expired
                } else {
                    Pay
                }
            } else {
                // Booked but not yet shipped is reported before feedback is checked.
                if (state.isShippingBooked && !state.isShipped) {
                    ShippingBooked
                } else if (state.isFeedbackLeft) {
                    Complete
                } else {
                    LeaveReview
                }
            }
            return status
        }
    }
}

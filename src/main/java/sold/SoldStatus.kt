package sold

import com.valdadex.valdadex.models.item.PurchaseState

/** Where a sold or bought purchase stands, which decides the actions offered for it. */
enum class SoldStatus {
    EnterCombineShipping, NotPaid, PaymentPending, Paid, ShippingBooked, Shipped, Complete, Hidden, Expired;

    companion object {
        /**
         * A null state counts as Complete. Hidden applies to the buyer's side only, so a seller's
         * hidden purchase keeps the status of its progress. Shipped wins over Paid even when unpaid.
         */
        fun from(state: PurchaseState?, isSeller: Boolean): SoldStatus {
            if (state == null) return Complete
            return when {
                !isSeller && state.isHidden -> Hidden
                state.isFeedbackLeft && state.isShipped && state.isPaid -> Complete
                state.isShipped -> Shipped
                state.isShippingBooked && state.isPaid -> ShippingBooked
                state.isPaid -> Paid
                state.isPaymentPending -> PaymentPending
                state.isPaymentExpired -> Expired
                state.hasBuyerRequestedCombinedShippingPrice -> EnterCombineShipping
                else -> NotPaid
            }
        }
    }
}

/*
 * Maps a purchase's state flags to a single seller-facing sold status, checking them in a fixed
 * priority order.
 */
package com.valdadex.valdadex.screens.selling.sold

import com.valdadex.valdadex.models.item.PurchaseState

enum class SoldStatus {
    EnterCombineShipping, NotPaid, Paid, ShippingBooked, Shipped, Complete, Hidden;

    companion object {
        fun determineStatus(state: PurchaseState?, ignoreHidden: Boolean = false): SoldStatus {
            // A missing state counts as Complete.
            if (state == null) return SoldStatus.Complete

            // The first matching branch wins. For example, paid and shipped without feedback gives
            // Shipped, and a hidden state gives Hidden unless ignoreHidden is true.
            return when {
                !ignoreHidden && state.isHidden -> SoldStatus.Hidden
                state.isFeedbackLeft && state.isShipped && state.isPaid -> SoldStatus.Complete
                state.isShipped -> SoldStatus.Shipped
                state.isShippingBooked && state.isPaid -> SoldStatus.ShippingBooked
                state.isPaid -> SoldStatus.Paid
                state.hasBuyerRequestedCombinedShippingPrice -> SoldStatus.EnterCombineShipping
                else -> SoldStatus.NotPaid
            }
        }
    }
}

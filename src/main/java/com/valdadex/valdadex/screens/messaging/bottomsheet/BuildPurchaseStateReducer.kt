/*
 * Maps a PurchaseV2 order onto ChatState for one listing, setting the thread's price string and
 * building a new PurchaseDetails. LoadPurchasesCoroutine runs it for each order the purchase flow
 * yields. Each new order replaces the previous purchase details entirely, including the payment
 * link that the listing reducer set earlier.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.chat2.ChatState
import app.chat2.PurchaseDetails
import app.core.TimeFormatter
import core.hasPurchaseActions
import com.valdadex.valdadex.models.item.PurchaseV2
import java.util.Calendar

internal class BuildPurchaseStateReducer(
    private val viewModel: MessagingBottomSheetViewModel,
    private val listingId: Int
) : (ChatState, PurchaseV2) -> ChatState {

    override fun invoke(chatState: ChatState, purchaseOrder: PurchaseV2): ChatState {
        val purchaseState = purchaseOrder.state
        // Only the first row whose item id equals listingId is used; with no such row the
        // transaction is null and the price string ends up empty.
        val itemRow = purchaseOrder.rows.firstOrNull { it.item?.id == listingId }
        val transaction = itemRow?.transaction

        // A missing or zero total gives an empty string, so a total of 0 shows no price rather
        // than a zero.
        val formattedTotalPrice = (transaction?.totalPrice ?: 0).let {
            if (it > 0) TimeFormatter.formatCount(it) else ""
        }

        // True when any offered shipping option is a pickup kind; a null option list gives false.
        val allowBookShipping =
            purchaseOrder.shippingOptions?.any { it.isPickup || it.isPickupOnly } ?: false

        val hasPickupShipping =
            purchaseOrder.selectedShipping?.isPickup == true || purchaseOrder.selectedShipping?.isPickupOnly == true
        val isAnyShipmentCancellable = purchaseOrder.shipments.any { it.isCancellable }


        // The pending-order cancel window ends three days after creation: an order created on the
        // 10th at 09:00 can be cancelled until server time passes the 13th at 09:00. Without a
        // creation date, the limit stays at the current device time.
        val additionalDays = 3 // Number of days to add
        val orderLimitDate: Calendar = Calendar.getInstance()
        if (purchaseOrder.created != null) {
            orderLimitDate.time = purchaseOrder.created
            orderLimitDate.add(Calendar.DAY_OF_MONTH, additionalDays)
        }
        val canCancelPendingOrder: Boolean =
            orderLimitDate.timeInMillis > viewModel.serverTimeManager.currentTimeMillis()

        return chatState.copy(
            threadDetails = chatState.threadDetails.copy(
                priceString = formattedTotalPrice,
            ),
            purchaseDetails = PurchaseDetails(
                purchaseId = purchaseOrder.id ?: "",
                valdadexCheckoutId = purchaseOrder.id ?: "",
                totalPrice = purchaseOrder.totalPrice,
                itemSold = purchaseState?.isPaid == true,
                isPaidWithIntegratedPayment = purchaseState?.isPaidWithIntegratedPayment == true,
                combinedShippingAllowed =
                purchaseState?.hasBuyerRequestedCombinedShippingPrice == true,
                isRefundAllowed = purchaseState?.isRefundAllowed == true,
                paymentValdadexLink = purchaseOrder.valdadexLinks?.paymentValdadexLink ?: "",
                refundCheckout = purchaseOrder.valdadexLinks?.refundCheckout ?: "",
                payShipping = purchaseOrder.valdadexLinks?.payShipping ?: "",
                bookShipping = purchaseOrder.valdadexLinks?.bookShipping ?: "",
                trackShipping = purchaseOrder.valdadexLinks?.trackShipping ?: "",
                resolveUnpaid = purchaseOrder.valdadexLinks?.resolveUnpaid ?: "",
                resolveNotReceived = purchaseOrder.valdadexLinks?.resolveNotReceived ?: "",
                claimShipping = purchaseOrder.externalLinks?.claimShipping ?: "",
                pickupIsPossible = purchaseOrder.isMultipleItems,
                allowBookShipping = allowBookShipping,
                allowPayShipping = allowBookShipping && purchaseOrder.shippingOptions.size == 1,
                isBookShippingBooked = purchaseState?.isShippingBooked == true,
                isSold = purchaseState?.isShipped == true,
                hasPickupShipping = hasPickupShipping,
                isAnyShipmentCancellable = isAnyShipmentCancellable,
                canCancelPendingOrder = canCancelPendingOrder,
                hasBrameLin = purchaseState?.hasBrameLin ?: false,
                canStartDispute = purchaseOrder.canStartDispute(),
                purchaseActionsFlags = hasPurchaseActions(purchaseOrder)
            ),
        )
    }
}

/*
 * Lists the one-off actions the order information screen can ask its UI to carry out: opening
 * other screens, mail, phone or web links, copying text and showing errors or success. The
 * interface is sealed, so a `when` over it can cover every case without an else branch. Each
 * variant holds only the ids or objects its own action needs.
 */
package com.valdadex.valdadex.screens.orderinformation

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.user.User
import app.messaging.ReportHelper

sealed interface OrderInformationEffect {
    /**
     * A data object needs no payload, and its generated toString prints just its name.
     */
    data object CloseScreenEffect : OrderInformationEffect

    /**
     * otherUser is nullable, so whatever opens the chat must also work without the other party's
     * User.
     */
    data class OpenChatScreenEffect(
        val itemListing: ItemListing,
        val otherUser: User?,
        val source: ReportHelper.Source
    ) : OrderInformationEffect

    data class OpenEmailEffect(val email: String) : OrderInformationEffect

    data class OpenPhoneEffect(val phoneNumber: String) : OrderInformationEffect

    data class OpenUrlEffect(
        val title: String?,
        val url: String
    ) : OrderInformationEffect

    data class OpenPayEffect(val url: String) : OrderInformationEffect

    data class LeaveReviewEffect(
        val purchaseId: String
    ) : OrderInformationEffect

    data class OpenTrackShippingEffect(val url: String) : OrderInformationEffect

    data class OpenChangeShippingEffect(val purchaseId: String) : OrderInformationEffect

    data class OpenResellEffect(val purchaseId: String) : OrderInformationEffect

    data class OpenSplitOrderEffect(val purchaseId: String) : OrderInformationEffect

    data class StartDisputeEffect(val purchaseOrderId: String) : OrderInformationEffect

    data class OpenReportUnpaidEffect(val url: String) : OrderInformationEffect

    data class ErrorNotificationEffect(val text: String) : OrderInformationEffect

    data class CopyTextEffect(val text: String) : OrderInformationEffect

    data class OpenUserReviewsEffect(val userId: Int) : OrderInformationEffect

    /**
     * Only the order id is required; if a caller leaves them out, the listing id and discount sum
     * both stay -1.
     */
    data class OpenDiscountSheetEffect(
        val purchaseOrderId: String,
        val itemListingId: Int = -1,
        val discountSumSek: Int = -1,
    ) : OrderInformationEffect

    data object DiscountSuccessfulEffect : OrderInformationEffect

    data class OpenBookDeliveryEffect(val url: PurchaseV2) : OrderInformationEffect

    data class ContactBuyerEffect(val currentUser: User?, val purchase: PurchaseV2) :
        OrderInformationEffect

    data class OpenItemListingEffect(val listingId: Int) : OrderInformationEffect

    data class OpenOrderInformationEffect(
        val purchase: PurchaseV2
    ) : OrderInformationEffect
}

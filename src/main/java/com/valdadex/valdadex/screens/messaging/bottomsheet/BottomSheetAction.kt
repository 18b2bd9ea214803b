/*
 * Describes, as a closed set of values, the bottom sheets and related UI requests that a messaging
 * screen can raise. Each case carries only the identifiers, URLs or text that its request needs.
 * Requests with no payload are data objects. The rest are data classes compared by their fields,
 * so two requests with equal fields are equal.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.messaging.MessageThread

/**
 * Because the interface is sealed, every implementation must sit in this module and package, so a
 * when over this type can be exhaustive without an else branch.
 */
sealed interface BottomSheetAction {
    /**
     * Data objects are singletons, so their equality and toString need no fields.
     */
    data object CloseKeyboard : BottomSheetAction
    data class ShowMoreActionSheet(val threadId: String, val isThreadArchived: Boolean, val recipientUserId: Int, val purchaseOrderId: String) : BottomSheetAction
    data class ShowBlockReportSheet(val userId: Int) : BottomSheetAction
    data object ShowSoldList : BottomSheetAction
    data object ShowAttachImage: BottomSheetAction
    data class ShowDraft(val draft: ListingDraft): BottomSheetAction
    data class ShowVip(val itemListingId: Int): BottomSheetAction
    data class ShowEnterCombinedShippingPrice(val purchaseOrderId: String): BottomSheetAction
    data class ShowThread(val thread: MessageThread) : BottomSheetAction
    data class ShowStartDispute(val resolveNotReceived: String) : BottomSheetAction
    data class ShowRefundPurchase(val refundCheckoutUrl: String) : BottomSheetAction
    data class ShowCancelOrEditShipping(val purchaseOrderId: String) : BottomSheetAction
    data class ShowReclaimShipping(val reclaimShippingUrl: String) : BottomSheetAction
    data class ShowReportUnpaidPurchase(val resolveUnpaidUrl: String) : BottomSheetAction
    data class ShowBookShipping(val payShipping: String, val bookShipping: String) : BottomSheetAction
    data object ShowPayment : BottomSheetAction
    data class ShowCounterOfferPrompt(val itemListingId: Int, val purchaseOfferId: String) : BottomSheetAction
    data class ShowUserProfile(val userId: Int) : BottomSheetAction
    data class ShowOrderInformation(val purchaseOrderId: String, val isSellerCurrentUser: Boolean) : BottomSheetAction

    /**
     * These three feedback cases hold only a display message and carry no identifiers.
     */
    data class ShowInfo(val message: String): BottomSheetAction
    data class ShowSuccess(val message: String, val showOnActivity: Boolean = false): BottomSheetAction
    data class ShowError(val message: String): BottomSheetAction
    data class ShowImage(val messageId: String): BottomSheetAction

    data class ShowOfferSheetConfirmation(val action: OfferActionEvent, val messageId: String): BottomSheetAction

    data class OpenUrl(val url: String, val title: String): BottomSheetAction
}

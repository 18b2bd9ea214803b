/*
 * Lists the twenty quick actions in a fixed declaration order, which sets each constant's ordinal
 * and the order values() returns them in, so inserting or moving an entry shifts both. Five
 * entries (EditShipping, TrackShipment, AddBid, OfferPrice, BuyNow) have a null id, so any code
 * that reads id has to handle null for them.
 */
package app.chat

import androidx.annotation.StringRes
import com.valdadex.valdadex.R

/**
 * The quick actions the chat screen can offer; ChatState.availableActions picks and filters them.
 * Each has its button text ([label]) and the order action its click carries ([id]; null where the
 * chat has no order action for it).
 */
enum class ChatAction(@StringRes val label: Int, val id: OrderAction?) {
    EnterCombinedShippingPrice(R.string.quick_action_enter_combined_shipping_price, OrderAction.EnterCombinedShippingPriceAction.INSTANCE),
    /**
     * Carries no order action, unlike CancelOrEditShipping below, which carries
     * CancelOrEditShippingAction.
     */
    EditShipping(R.string.quick_action_edit_shipping, null),
    BookShipping(R.string.quick_action_book_shipping, OrderAction.BookShippingAction.INSTANCE),
    /**
     * The label speaks of an unpaid order while the id is ReportPurchaseOrderAction; this pairing
     * is set here, not derived from the names.
     */
    ReportUnpaidPurchaseOrder(R.string.quick_action_report_unpaid_purchase_order, OrderAction.ReportPurchaseOrderAction.INSTANCE),
    MarkOrderAsPickedUp(R.string.quick_action_mark_order_as_picked_up, OrderAction.MarkOrderAsPickedUpAction.INSTANCE),
    RefundPurchaseOrder(R.string.quick_action_refund_purchase_order, OrderAction.RefundPurchaseOrderAction.INSTANCE),
    CancelOrEditShipping(R.string.quick_action_cancel_or_edit_shipping, OrderAction.CancelOrEditShippingAction.INSTANCE),
    TrackShipment(R.string.quick_action_track_shipment, null),
    ReclaimShipping(R.string.quick_action_reclaim_shipping, OrderAction.ReclaimShippingAction.INSTANCE),
    OpenOrderInformation(R.string.quick_action_open_order_information, OrderAction.OpenOrderInformationAction.INSTANCE),
    ItemNoLongerAvailable(R.string.quick_action_item_no_longer_available, OrderAction.ItemNoLongerAvailableAction.INSTANCE),
    RestartListing(R.string.quick_action_restart_listing, OrderAction.RestartListingAction.INSTANCE),
    /**
     * AddBid, OfferPrice and BuyNow are declared together and all three have a null id.
     */
    AddBid(R.string.quick_action_add_bid, null),
    OfferPrice(R.string.quick_action_offer_price, null),
    BuyNow(R.string.quick_action_buy_now, null),
    OpenPaymentCheckout(R.string.quick_action_open_payment_checkout, OrderAction.OpenPaymentCheckoutAction.INSTANCE),
    StartDispute(R.string.quick_action_start_dispute, OrderAction.StartDisputeAction.INSTANCE),
    OpenSellerProfile(R.string.quick_action_open_seller_profile, OrderAction.OpenSellerProfileAction.INSTANCE),
    OpenRestartedListing(R.string.quick_action_open_restarted_listing, OrderAction.OpenRestartedListingAction.INSTANCE),
    /**
     * The semicolon closes the entry list; the enum declares nothing after it.
     */
    StartNewMessagingThread(R.string.quick_action_start_new_messaging_thread, OrderAction.StartNewMessagingThreadAction.INSTANCE);
}

package app.chat

/**
 * The quick actions the chat screen can offer; ChatState.availableActions picks and filters them.
 */
enum class ChatAction {
    EnterCombinedShippingPrice,
    EditShipping,
    BookShipping,
    ReportUnpaidPurchaseOrder,
    MarkOrderAsPickedUp,
    RefundPurchaseOrder,
    CancelOrEditShipping,
    TrackShipment,
    ReclaimShipping,
    OpenOrderInformation,
    ItemNoLongerAvailable,
    RestartListing,
    AddBid,
    OfferPrice,
    BuyNow,
    OpenPaymentCheckout,
    StartDispute,
    OpenSellerProfile,
    OpenRestartedListing,
    StartNewMessagingThread,
}

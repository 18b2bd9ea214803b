/*
 * Holds one purchase as an immutable value: its identifiers, total price, payment, shipping,
 * pickup and dispute flags, and the URLs for each follow-up action. Every field has a default, so
 * PurchaseDetails() with no arguments gives zeros, empty strings and false everywhere.
 */
package app.chat2

/**
 * Being a data class, equality compares all fields, and copy(isPaid = true) yields a new instance
 * with only that field changed.
 */
data class PurchaseDetails (
    val purchaseId : Int = 0,
    val purchaseOrderId : String = "",
    val transactionId : String = "",

    val totalPrice : Int = 0,
    val isPaid : Boolean = false,
    val isPaidWithIntegratedPayment : Boolean = false,
    val hasBuyerRequestedCombinedShippingPrice : Boolean = false,
    val isRefundAllowed : Boolean = false,
    val paymentValdadexUrl : String = "",
    val refundCheckoutUrl : String = "",
    val payShippingUrl : String = "",
    val bookShippingUrl : String = "",
    val trackShippingUrl : String = "",
    val resolveUnpaidUrl: String = "",
    val resolveNotReceived : String = "",
    val reclaimShippingUrl : String = "",

    val hasMultipleItems : Boolean = false,
    val hasPickup: Boolean = false,
    val hasPickupOnly: Boolean = false,
    val hasSelectedPickup : Boolean = false,
    val isShippingBooked : Boolean = false,
    val isShipped : Boolean = false,
    val hasCancellableShipment : Boolean = false,

    val hasReportUnpaidPurchaseOrderTimedOut: Boolean = false,
    val hasBrameLin: Boolean = false,
    val canStartDispute: Boolean = false,
    val hasCombinedShipping: Boolean = false,
)

/*
 * Stores the state of a purchase as separate boolean flags, each false until set. Most flags also
 * get a read-only is-prefixed alias below. The code keeps no rule between flags, so shipped can be
 * true while paid is false unless the writer keeps them consistent.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject

/** The state flags of a PurchaseV2 (see PurchaseStateKt). */
class PurchaseState : RealmObject {
    var paid: Boolean = false
    var paidWithIntegratedPayment: Boolean = false
    var paymentExpired: Boolean = false
    var paymentPending: Boolean = false
    /**
     * These two flags and hasBrameLin have no alias, so callers read the fields directly.
     */
    var hasBuyerRequestedCombinedShippingPrice: Boolean = false
    var hasUnpaidShipping: Boolean = false
    var shippingBooked: Boolean = false
    var shippingBookedWithIntegratedShipment: Boolean = false
    var shipped: Boolean = false
    var feedbackLeft: Boolean = false
    var hidden: Boolean = false
    var discountAllowed: Boolean = false
    var refundAllowed: Boolean = false
    var hasBrameLin: Boolean = false

    /**
     * Each alias only reads its field; changes go through the var above.
     */
    val isPaid: Boolean get() = paid
    val isPaidWithIntegratedPayment: Boolean get() = paidWithIntegratedPayment
    val isPaymentExpired: Boolean get() = paymentExpired
    val isPaymentPending: Boolean get() = paymentPending
    val isShippingBooked: Boolean get() = shippingBooked
    val isShippingBookedWithIntegratedShipment: Boolean get() = shippingBookedWithIntegratedShipment
    val isShipped: Boolean get() = shipped
    val isFeedbackLeft: Boolean get() = feedbackLeft
    val isHidden: Boolean get() = hidden
    val isDiscountAllowed: Boolean get() = discountAllowed
    val isRefundAllowed: Boolean get() = refundAllowed
}

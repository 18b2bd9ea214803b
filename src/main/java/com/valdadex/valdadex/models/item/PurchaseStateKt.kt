/*
 * Copies a purchase's status flags from JSON into a stored PurchaseState within the current write,
 * upserting under UpdatePolicy.ALL.
 */
package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.purchaseState(json: GsonObjectWrapper): PurchaseState? = copyToRealm(PurchaseState().apply {
    // Each flag falls back to false when its key is missing, so an empty object gives a state with
    // every flag cleared. The JSON keys keep an is prefix that the field names drop.
    paid = json.getBoolean("isPaid", false)
    paidWithIntegratedPayment = json.getBoolean("isPaidWithIntegratedPayment", false)
    paymentExpired = json.getBoolean("isPaymentExpired", false)
    paymentPending = json.getBoolean("isPaymentPending", false)
    hasBuyerRequestedCombinedShippingPrice = json.getBoolean("hasBuyerRequestedCombinedShippingPrice", false)
    hasUnpaidShipping = json.getBoolean("hasUnpaidShipping", false)
    shippingBooked = json.getBoolean("isShippingBooked", false)
    shippingBookedWithIntegratedShipment = json.getBoolean("isShippingBookedWithIntegratedShipment", false)
    shipped = json.getBoolean("isShipped", false)
    feedbackLeft = json.getBoolean("isFeedbackLeft", false)
    hidden = json.getBoolean("isHidden", false)
    discountAllowed = json.getBoolean("isDiscountAllowed", false)
    refundAllowed = json.getBoolean("isRefundAllowed", false)
    hasBrameLin = json.getBoolean("hasBrameLin", false)
}, UpdatePolicy.ALL)

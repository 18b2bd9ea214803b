/*
 * Unbound reference that reads and writes paymentDetails on a PurchaseV2 passed in to each call.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields18 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "paymentDetails",
    "getPaymentDetails()Lcom/valdadex/valdadex/models/item/PurchasePaymentDetails;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).paymentDetails
    }

    /**
     * A null or non-PurchasePaymentDetails value throws at the cast before the property is
     * touched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).paymentDetails = value as PurchasePaymentDetails
    }
}

/*
 * Unbound reference that reads and writes selectedShipping on whichever PurchaseV2 is passed in;
 * the receiver cast throws for any other object.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields10 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "selectedShipping",
    "getSelectedShipping()Lcom/valdadex/valdadex/models/item/ShippingMethod;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).selectedShipping
    }

    /**
     * Rejects null, because the cast targets a non-null ShippingMethod.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).selectedShipping = value as ShippingMethod
    }
}

/*
 * Unbound reference to unpaidShipment of a PurchaseV2 passed in; get hands back the stored value
 * typed as Any?.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields13 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "unpaidShipment",
    "getUnpaidShipment()Lcom/valdadex/valdadex/models/item/PurchaseUnpaidShipment;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).unpaidShipment
    }

    /**
     * The non-null cast makes null throw here, before any assignment happens.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).unpaidShipment = value as PurchaseUnpaidShipment
    }
}

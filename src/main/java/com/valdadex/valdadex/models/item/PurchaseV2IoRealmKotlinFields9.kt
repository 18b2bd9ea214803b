/*
 * Unbound reference that reads and writes the shippingOptions RealmList of a PurchaseV2 passed in;
 * its elements share the ShippingMethod type of selectedShipping.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields9 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "shippingOptions",
    "getShippingOptions()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).shippingOptions
    }

    /**
     * The element type is erased, so only RealmList is checked here, and null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).shippingOptions = value as RealmList<ShippingMethod>
    }
}

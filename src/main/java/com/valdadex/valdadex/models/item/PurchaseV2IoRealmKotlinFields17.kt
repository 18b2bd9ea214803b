/*
 * Unbound reference that reads and writes the shipments RealmList of a PurchaseV2 passed in.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields17 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "shipments",
    "getShipments()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).shipments
    }

    /**
     * Only RealmList is checked; the erased element type means a list of wrong elements fails
     * later, on read.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).shipments = value as RealmList<PurchaseShipment>
    }
}

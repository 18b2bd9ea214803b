/*
 * Unbound reference that reads and writes the refunds RealmList of a PurchaseV2 passed in.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields12 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "refunds",
    "getRefunds()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).refunds
    }

    /**
     * Only the RealmList type is checked here; the element type is erased, so wrong elements
     * surface later when read.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).refunds = value as RealmList<PurchaseRefund>
    }
}

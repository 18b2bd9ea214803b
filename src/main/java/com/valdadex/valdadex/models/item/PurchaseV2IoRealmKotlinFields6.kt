/*
 * Unbound reference that reads and writes state on a PurchaseV2 passed in to each call.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields6 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "state",
    "getState()Lcom/valdadex/valdadex/models/item/PurchaseState;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).state
    }

    /**
     * Null or any non-PurchaseState value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).state = value as PurchaseState
    }
}

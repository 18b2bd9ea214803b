/*
 * Unbound reference that reads and writes combinedShippingState, typed PurchaseCombinedState, on a
 * PurchaseV2 passed in to each call.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields7 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "combinedShippingState",
    "getCombinedShippingState()Lcom/valdadex/valdadex/models/item/PurchaseCombinedState;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).combinedShippingState
    }

    /**
     * Null throws, as does a PurchaseState, even though the state property uses that type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).combinedShippingState = value as PurchaseCombinedState
    }
}

/*
 * Unbound reference to the nullable Int brameLinAmount of a PurchaseV2 passed in.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields19 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "brameLinAmount",
    "getBrameLinAmount()Ljava/lang/Integer;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).brameLinAmount
    }

    /**
     * Null is stored, but a Long or Double throws, unlike the orderNumber setter, which converts
     * any Number.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).brameLinAmount = value as Int?
    }
}

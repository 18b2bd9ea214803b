/*
 * Unbound reference to the Int orderNumber of a PurchaseV2 passed in to each call.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields2 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "orderNumber",
    "getOrderNumber()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).orderNumber
    }

    /**
     * Any Number is narrowed with toInt: 3.9 becomes 3 and Long 4294967297 wraps to 1; null
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).orderNumber = (value as Number).toInt()
    }
}

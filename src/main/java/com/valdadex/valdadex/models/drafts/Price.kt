/*
 * Mutable property reference that reads and writes DraftContent's int price.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.Price
private object Price : MutablePropertyReference1Impl(DraftContent::class.java, "price", "getPrice()I", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).price

    /**
     * Any Number is narrowed with toInt, so a Float 9.99 stores 9.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).price = (value as Number).toInt()
    }
}

/*
 * Mutable property reference that reads and writes DraftContent's int reserve.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.Reserve
private object Reserve : MutablePropertyReference1Impl(DraftContent::class.java, "reserve", "getReserve()I", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).reserve

    /**
     * Any Number is accepted; toInt drops the fraction, so 150.7 stores 150.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).reserve = (value as Number).toInt()
    }
}

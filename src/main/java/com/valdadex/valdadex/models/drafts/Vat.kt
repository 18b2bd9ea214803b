/*
 * Mutable property reference that reads and writes DraftContent's int vat.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.Vat
private object Vat : MutablePropertyReference1Impl(DraftContent::class.java, "vat", "getVat()I", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).vat

    /**
     * Any Number is narrowed with toInt, so 21.0 stores 21.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).vat = (value as Number).toInt()
    }
}

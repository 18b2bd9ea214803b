/*
 * Mutable property reference that reads and writes DraftContent's int openingBid.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.OpeningBid
private object OpeningBid : MutablePropertyReference1Impl(DraftContent::class.java, "openingBid", "getOpeningBid()I", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).openingBid

    /**
     * Any Number works; toInt keeps only the low 32 bits of a Long, so out-of-range values wrap.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).openingBid = (value as Number).toInt()
    }
}

/*
 * Mutable property reference that reads and writes DraftContent's Boolean didHaveReserve.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.DidHaveReserve
private object DidHaveReserve : MutablePropertyReference1Impl(DraftContent::class.java, "didHaveReserve", "getDidHaveReserve()Z", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).didHaveReserve

    /**
     * A null or non-Boolean value throws on the cast before the field changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).didHaveReserve = value as Boolean
    }
}

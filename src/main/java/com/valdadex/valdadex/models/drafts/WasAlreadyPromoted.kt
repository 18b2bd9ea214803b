/*
 * Mutable property reference that reads and writes DraftContent's Boolean wasAlreadyPromoted.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.WasAlreadyPromoted
private object WasAlreadyPromoted : MutablePropertyReference1Impl(DraftContent::class.java, "wasAlreadyPromoted", "getWasAlreadyPromoted()Z", 0) {
    /**
     * A receiver that is not a DraftContent throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).wasAlreadyPromoted

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).wasAlreadyPromoted = value as Boolean
    }
}

/*
 * Mutable property reference that reads and writes DraftContent's Boolean hasEndHour.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.HasEndHour
private object HasEndHour : MutablePropertyReference1Impl(DraftContent::class.java, "hasEndHour", "getHasEndHour()Z", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).hasEndHour

    /**
     * Requires a non-null Boolean; any other value throws before assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).hasEndHour = value as Boolean
    }
}

/*
 * Mutable property reference that reads and writes DraftContent's int durationDays.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.DurationDays
private object DurationDays : MutablePropertyReference1Impl(DraftContent::class.java, "durationDays", "getDurationDays()I", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).durationDays

    /**
     * Any Number is narrowed with toInt, so a Double 2.5 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).durationDays = (value as Number).toInt()
    }
}

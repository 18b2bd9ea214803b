/*
 * Mutable property reference that reads and writes DraftContent's String endHour.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.EndHour
private object EndHour : MutablePropertyReference1Impl(DraftContent::class.java, "endHour", "getEndHour()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).endHour

    /**
     * The String is stored as given, with no format check, and a null value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).endHour = value as String
    }
}

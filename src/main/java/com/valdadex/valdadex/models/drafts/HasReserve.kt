/*
 * Mutable property reference for DraftContent's Boolean isHasReserve, registered under the name
 * isHasReserve with the getter isHasReserve.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.HasReserve
private object HasReserve : MutablePropertyReference1Impl(DraftContent::class.java, "isHasReserve", "isHasReserve()Z", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).isHasReserve

    /**
     * A null or non-Boolean value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).isHasReserve = value as Boolean
    }
}

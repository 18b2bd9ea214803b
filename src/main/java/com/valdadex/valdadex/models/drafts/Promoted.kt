/*
 * Mutable property reference that reads and writes DraftContent's Boolean promoted.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.Promoted
private object Promoted : MutablePropertyReference1Impl(DraftContent::class.java, "promoted", "getPromoted()Z", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).promoted

    /**
     * Accepts only a non-null Boolean; any other value throws before promoted changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).promoted = value as Boolean
    }
}

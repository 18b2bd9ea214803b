/*
 * Mutable property reference that reads and writes DraftContent's Boolean wasAlreadyHighlighted.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.WasAlreadyHighlighted
private object WasAlreadyHighlighted : MutablePropertyReference1Impl(DraftContent::class.java, "wasAlreadyHighlighted", "getWasAlreadyHighlighted()Z", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).wasAlreadyHighlighted

    /**
     * Requires a non-null Boolean; null or any other type throws before the field is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).wasAlreadyHighlighted = value as Boolean
    }
}

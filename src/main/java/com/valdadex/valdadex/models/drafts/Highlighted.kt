/*
 * Mutable property reference that reads and writes DraftContent's Boolean highlighted.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.Highlighted
private object Highlighted : MutablePropertyReference1Impl(DraftContent::class.java, "highlighted", "getHighlighted()Z", 0) {
    /**
     * The receiver cast throws ClassCastException for anything but a DraftContent.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).highlighted

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).highlighted = value as Boolean
    }
}

/*
 * Mutable property reference that reads and writes DraftContent's String title.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.Title
private object Title : MutablePropertyReference1Impl(DraftContent::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).title

    /**
     * The value is stored without trimming or length checks, and a null value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).title = value as String
    }
}

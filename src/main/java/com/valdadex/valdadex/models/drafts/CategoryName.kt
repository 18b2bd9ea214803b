/*
 * Mutable property reference that reads and writes DraftContent's String categoryName.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.CategoryName
private object CategoryName : MutablePropertyReference1Impl(
    DraftContent::class.java,
    "categoryName",
    "getCategoryName()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).categoryName

    /**
     * A null or non-String value fails the cast and throws before anything is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).categoryName = value as String
    }
}

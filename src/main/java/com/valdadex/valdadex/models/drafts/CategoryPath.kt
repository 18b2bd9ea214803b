/*
 * Mutable property reference that reads and writes DraftContent's String categoryPath.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.CategoryPath
private object CategoryPath : MutablePropertyReference1Impl(
    DraftContent::class.java,
    "categoryPath",
    "getCategoryPath()Ljava/lang/String;",
    0
) {
    /**
     * The receiver is cast first, so passing any other object throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).categoryPath

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).categoryPath = value as String
    }
}

/*
 * Mutable property reference that reads and writes DraftContent's int categoryId.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.CategoryId
private object CategoryId : MutablePropertyReference1Impl(DraftContent::class.java, "categoryId", "getCategoryId()I", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).categoryId

    /**
     * Any Number is accepted and narrowed with toInt, so a Double 3.9 is stored as 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).categoryId = (value as Number).toInt()
    }
}

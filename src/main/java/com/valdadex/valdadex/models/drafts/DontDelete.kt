/*
 * Mutable property reference that reads and writes DraftContent's Boolean dontDelete.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.DontDelete
private object DontDelete : MutablePropertyReference1Impl(DraftContent::class.java, "dontDelete", "getDontDelete()Z", 0) {
    /**
     * A receiver other than a DraftContent throws ClassCastException rather than returning null.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).dontDelete

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).dontDelete = value as Boolean
    }
}

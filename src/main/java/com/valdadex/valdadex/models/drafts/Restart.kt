/*
 * Mutable property reference that reads and writes DraftContent's Boolean restart.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.Restart
private object Restart : MutablePropertyReference1Impl(DraftContent::class.java, "restart", "getRestart()Z", 0) {
    /**
     * Throws ClassCastException if the receiver is not a DraftContent.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).restart

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).restart = value as Boolean
    }
}

/*
 * Mutable property reference that reads and writes DraftContent's Boolean didHavePromoCode.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.DidHavePromoCode
private object DidHavePromoCode : MutablePropertyReference1Impl(DraftContent::class.java, "didHavePromoCode", "getDidHavePromoCode()Z", 0) {
    /**
     * Returns the Boolean boxed as Any?, so callers must cast it back to Boolean.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).didHavePromoCode

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).didHavePromoCode = value as Boolean
    }
}

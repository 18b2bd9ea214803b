/*
 * Singleton property reference to DraftContent.promoCode. Set writes a String or null, and a
 * receiver that is not a DraftContent throws ClassCastException.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCodeProperty : MutablePropertyReference1Impl(DraftContent::class.java, "promoCode", "getPromoCode()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).promoCode

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).promoCode = value as String?
    }
}

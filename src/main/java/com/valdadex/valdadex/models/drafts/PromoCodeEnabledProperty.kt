/*
 * Get and set for the Boolean DraftContent.promoCodeEnabled. Both cast the receiver to
 * DraftContent, and set requires a non-null Boolean value.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCodeEnabledProperty : MutablePropertyReference1Impl(DraftContent::class.java, "promoCodeEnabled", "getPromoCodeEnabled()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).promoCodeEnabled

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).promoCodeEnabled = value as Boolean
    }
}

/*
 * Property reference for DraftContent.promoCodeErrorMessage, a nullable String. Get returns it
 * unchanged as Any?, and set stores null or a String and throws on any other type.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCodeErrorMessageProperty : MutablePropertyReference1Impl(DraftContent::class.java, "promoCodeErrorMessage", "getPromoCodeErrorMessage()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).promoCodeErrorMessage

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).promoCodeErrorMessage = value as String?
    }
}

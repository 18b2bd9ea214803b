/*
 * Reference to the Boolean DraftContent.isShippingPreselected. As the signature string shows, its
 * JVM getter is isShippingPreselected rather than a get-prefixed name. Passing null to set fails
 * the cast.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IsShippingPreselectedProperty : MutablePropertyReference1Impl(DraftContent::class.java, "isShippingPreselected", "isShippingPreselected()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).isShippingPreselected

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).isShippingPreselected = value as Boolean
    }
}

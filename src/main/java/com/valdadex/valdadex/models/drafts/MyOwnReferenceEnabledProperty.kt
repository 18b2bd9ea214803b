/*
 * Mutable property reference for the Boolean flag DraftContent.myOwnReferenceEnabled. Set casts to
 * non-null Boolean, so passing null or a String throws.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MyOwnReferenceEnabledProperty : MutablePropertyReference1Impl(DraftContent::class.java, "myOwnReferenceEnabled", "getMyOwnReferenceEnabled()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).myOwnReferenceEnabled

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).myOwnReferenceEnabled = value as Boolean
    }
}

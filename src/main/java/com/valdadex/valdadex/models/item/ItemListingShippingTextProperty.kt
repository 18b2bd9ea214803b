/*
 * Exposes ItemListing.shippingText as a mutable property reference with casting get and set.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingShippingTextProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "shippingText", "getShippingText()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).shippingText
    /**
     * Null is accepted; a non-String value throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).shippingText = value as String?
    }
}

/*
 * Mutable property reference giving get and set access to ItemListing.isNotAvailable on any
 * listing passed in.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingIsNotAvailableProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "isNotAvailable", "isNotAvailable()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isNotAvailable
    /**
     * A receiver of another type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isNotAvailable = value as Boolean
    }
}

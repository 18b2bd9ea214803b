/*
 * Reads and writes ItemListing.isOnDisplay through a property reference object, with casts on
 * receiver and value.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingIsOnDisplayProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "isOnDisplay", "isOnDisplay()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isOnDisplay
    /**
     * Null cannot be written to this flag.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isOnDisplay = value as Boolean
    }
}

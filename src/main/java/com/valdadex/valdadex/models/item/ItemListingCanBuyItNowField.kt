/*
 * Reads and writes canBuyItNow on a receiver cast to ItemListing, exposed as a mutable property
 * reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.canBuyItNow.
internal object ItemListingCanBuyItNowField :
        MutablePropertyReference1Impl(ItemListing::class.java, "canBuyItNow", "getCanBuyItNow()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).canBuyItNow

    /**
     * A null or non-Boolean value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).canBuyItNow = value as Boolean
    }
}

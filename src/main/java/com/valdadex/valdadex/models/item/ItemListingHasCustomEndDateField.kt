/*
 * Exposes hasCustomEndDate for generic reading and writing; get boxes the flag into Any, and set
 * unboxes it after casting.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.hasCustomEndDate.
internal object ItemListingHasCustomEndDateField :
        MutablePropertyReference1Impl(ItemListing::class.java, "hasCustomEndDate", "getHasCustomEndDate()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).hasCustomEndDate

    /**
     * Null or non-Boolean input throws here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).hasCustomEndDate = value as Boolean
    }
}

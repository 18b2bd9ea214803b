/*
 * Mutable property reference that reads and writes isPromoted on a receiver cast to ItemListing,
 * so wrong receivers throw ClassCastException.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.isPromoted.
internal object ItemListingIsPromotedField :
        MutablePropertyReference1Impl(ItemListing::class.java, "isPromoted", "isPromoted()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isPromoted

    /**
     * Null or non-Boolean values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isPromoted = value as Boolean
    }
}

/*
 * Mutable property reference over hasCommitUpFront that casts each receiver to ItemListing, so
 * passing another type throws ClassCastException.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.hasCommitUpFront.
internal object ItemListingHasCommitUpFrontField :
        MutablePropertyReference1Impl(ItemListing::class.java, "hasCommitUpFront", "getHasCommitUpFront()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).hasCommitUpFront

    /**
     * The value must be a non-null Boolean.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).hasCommitUpFront = value as Boolean
    }
}

/*
 * Reads and writes userHasBid on a receiver cast to ItemListing, exposed as a shared mutable
 * property reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.userHasBid.
internal object ItemListingUserHasBidField :
        MutablePropertyReference1Impl(ItemListing::class.java, "userHasBid", "getUserHasBid()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).userHasBid

    /**
     * Null or non-Boolean values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).userHasBid = value as Boolean
    }
}

/*
 * Reads or writes isUnsold on the ItemListing passed as the receiver, through a shared mutable
 * property reference object.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.isUnsold.
internal object ItemListingIsUnsoldField :
        MutablePropertyReference1Impl(ItemListing::class.java, "isUnsold", "isUnsold()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isUnsold

    /**
     * Null values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isUnsold = value as Boolean
    }
}

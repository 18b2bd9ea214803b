/*
 * Mutable property reference that reads and writes the isFavourite flag of a given ItemListing.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingIsFavouriteProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "isFavourite", "isFavourite()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isFavourite
    /**
     * Passing null throws instead of clearing the flag.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isFavourite = value as Boolean
    }
}

/*
 * Reads and writes the ItemListing.displayInWishList flag through an untyped mutable property
 * reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingDisplayInWishListProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "displayInWishList", "getDisplayInWishList()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).displayInWishList
    /**
     * The value must be a Boolean; null throws because the field is non-nullable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).displayInWishList = value as Boolean
    }
}

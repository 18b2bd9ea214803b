/*
 * Exposes ItemListing.isFavoriteSellerItem as a mutable property reference, reading and writing it
 * on whichever listing is passed as receiver.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingIsFavoriteSellerItemProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "isFavoriteSellerItem", "isFavoriteSellerItem()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isFavoriteSellerItem
    /**
     * Requires a non-null Boolean value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isFavoriteSellerItem = value as Boolean
    }
}

/*
 * Mutable property reference for ItemListing.preferredShipping, typed PreferredShipping in its
 * getter descriptor.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingPreferredShippingProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "preferredShipping",
    "getPreferredShipping()Lcom/valdadex/valdadex/models/item/PreferredShipping;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).preferredShipping
    /**
     * Null is accepted; a value of another class throws ClassCastException before the field
     * changes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).preferredShipping = value as PreferredShipping?
    }
}

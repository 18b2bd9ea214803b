/*
 * Lets callers read and write boughtForPrice on an ItemListing through a property reference
 * described by an int-returning getter.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.boughtForPrice.
internal object ItemListingBoughtForPriceField :
        MutablePropertyReference1Impl(ItemListing::class.java, "boughtForPrice", "getBoughtForPrice()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).boughtForPrice

    /**
     * Any Number is narrowed to Int, so 12.9 becomes 12.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).boughtForPrice = (value as Number).toInt()
    }
}

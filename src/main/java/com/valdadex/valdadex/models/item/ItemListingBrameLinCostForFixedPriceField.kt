/*
 * Reads and writes the Int field brameLinCostForFixedPrice of an ItemListing through an untyped
 * property reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.brameLinCostForFixedPrice] for the Realm field map.
 */
internal object ItemListingBrameLinCostForFixedPriceField : MutablePropertyReference1Impl(ItemListing::class.java, "brameLinCostForFixedPrice", "getBrameLinCostForFixedPrice()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).brameLinCostForFixedPrice

    /**
     * Any Number is accepted and narrowed by toInt, so 7L becomes 7 and 2.9 becomes 2; null
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).brameLinCostForFixedPrice = (value as Number).toInt()
    }
}

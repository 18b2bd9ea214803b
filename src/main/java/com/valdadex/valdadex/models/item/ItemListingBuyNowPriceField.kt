/*
 * Gives untyped get and set access to the Int field buyNowPrice of an ItemListing.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.buyNowPrice] for the Realm field map.
 */
internal object ItemListingBuyNowPriceField : MutablePropertyReference1Impl(ItemListing::class.java, "buyNowPrice", "getBuyNowPrice()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).buyNowPrice

    /**
     * Long input outside the Int range wraps through toInt, so 2147483648L is stored as
     * -2147483648.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).buyNowPrice = (value as Number).toInt()
    }
}

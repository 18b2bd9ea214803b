/*
 * Get and set access to ItemListing.reservePrice as a mutable property reference object.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingReservePriceProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "reservePrice", "getReservePrice()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).reservePrice
    /**
     * Long values wrap on narrowing, e.g. 4294967297L becomes 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).reservePrice = (value as Number).toInt()
    }
}

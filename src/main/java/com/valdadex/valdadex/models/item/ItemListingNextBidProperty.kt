/*
 * Untyped get and set access to ItemListing.nextBid via a mutable property reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingNextBidProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "nextBid", "getNextBid()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).nextBid
    /**
     * Any Number is truncated to Int, e.g. 12.9 becomes 12.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).nextBid = (value as Number).toInt()
    }
}

/*
 * Reads and writes ItemListing.leadingBid, a Bid from this package, through an untyped property
 * reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.leadingBid] for the Realm field map.
 */
internal object ItemListingLeadingBidField : MutablePropertyReference1Impl(ItemListing::class.java, "leadingBid", "getLeadingBid()Lcom/valdadex/valdadex/models/item/Bid;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).leadingBid

    /**
     * Null is allowed and stored; any other class throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).leadingBid = value as Bid?
    }
}

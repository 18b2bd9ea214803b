/*
 * Reads and writes the Int field paymentAmountForBid of an ItemListing through a property
 * reference with an untyped receiver and value.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.paymentAmountForBid] for the Realm field map.
 */
internal object ItemListingPaymentAmountForBidField : MutablePropertyReference1Impl(ItemListing::class.java, "paymentAmountForBid", "getPaymentAmountForBid()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).paymentAmountForBid

    /**
     * toInt narrows any Number, so a Double of 12.75 is stored as 12, truncated toward zero.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).paymentAmountForBid = (value as Number).toInt()
    }
}

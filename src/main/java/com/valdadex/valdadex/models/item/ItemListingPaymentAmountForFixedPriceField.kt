/*
 * Exposes the Int field paymentAmountForFixedPrice of an ItemListing for untyped reads and writes;
 * get returns the value boxed as Any?.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.paymentAmountForFixedPrice] for the Realm field map.
 */
internal object ItemListingPaymentAmountForFixedPriceField : MutablePropertyReference1Impl(ItemListing::class.java, "paymentAmountForFixedPrice", "getPaymentAmountForFixedPrice()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).paymentAmountForFixedPrice

    /**
     * Any Number subtype is accepted; a Long such as 4294967297L wraps to 1, and null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).paymentAmountForFixedPrice = (value as Number).toInt()
    }
}

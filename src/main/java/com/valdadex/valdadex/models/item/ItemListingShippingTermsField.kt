/*
 * Gives untyped get and set access to the String field ItemListing.shippingTerms.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.shippingTerms] for the Realm field map.
 */
internal object ItemListingShippingTermsField : MutablePropertyReference1Impl(ItemListing::class.java, "shippingTerms", "getShippingTerms()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).shippingTerms

    /**
     * The nullable cast stores null as is; a value of any other class throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).shippingTerms = value as String?
    }
}

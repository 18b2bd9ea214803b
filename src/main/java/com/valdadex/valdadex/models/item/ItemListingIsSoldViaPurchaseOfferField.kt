/*
 * Exposes isSoldViaPurchaseOffer as a mutable property reference; each call casts the untyped
 * receiver to ItemListing and accesses the field directly.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.isSoldViaPurchaseOffer.
internal object ItemListingIsSoldViaPurchaseOfferField :
        MutablePropertyReference1Impl(ItemListing::class.java, "isSoldViaPurchaseOffer", "isSoldViaPurchaseOffer()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isSoldViaPurchaseOffer

    /**
     * Only a non-null Boolean is accepted.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isSoldViaPurchaseOffer = value as Boolean
    }
}

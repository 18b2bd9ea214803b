/*
 * Mutable property reference for highestOfferByMe, described by a getter returning PurchaseOffer;
 * both accessors cast the receiver to ItemListing before use.
 */
package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.highestOfferByMe.
internal object ItemListingHighestOfferByMeField :
        MutablePropertyReference1Impl(ItemListing::class.java, "highestOfferByMe",
                "getHighestOfferByMe()Lcom/valdadex/valdadex/models/makeoffer/PurchaseOffer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).highestOfferByMe

    /**
     * Null is allowed and stored, and a value of any other class throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).highestOfferByMe = value as PurchaseOffer?
    }
}

/*
 * Reads and writes ItemListing.highestOfferByOther, a PurchaseOffer, by reference; the getter
 * returns whatever the listing holds, including null.
 */
package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.highestOfferByOther] for the Realm field map.
 */
internal object ItemListingHighestOfferByOtherField : MutablePropertyReference1Impl(ItemListing::class.java, "highestOfferByOther", "getHighestOfferByOther()Lcom/valdadex/valdadex/models/makeoffer/PurchaseOffer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).highestOfferByOther

    /**
     * Accepts null to clear the offer; a value of any other class throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).highestOfferByOther = value as PurchaseOffer?
    }
}

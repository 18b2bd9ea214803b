/*
 * Gives untyped get and set access to ItemListing.bids; a receiver of any other class throws
 * ClassCastException.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.bids] for the Realm field map.
 */
internal object ItemListingBidsField : MutablePropertyReference1Impl(ItemListing::class.java, "bids", "getBids()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).bids

    /**
     * castTo leaves the element type unchecked, so a list of the wrong elements is stored without
     * error.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).bids = value.castTo()
    }
}

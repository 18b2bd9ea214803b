/*
 * Mutable property reference over canCreateOffer; both accessors cast the receiver to ItemListing
 * first, so a wrong receiver type throws.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.canCreateOffer.
internal object ItemListingCanCreateOfferField :
        MutablePropertyReference1Impl(ItemListing::class.java, "canCreateOffer", "getCanCreateOffer()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).canCreateOffer

    /**
     * Only a non-null Boolean passes this cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).canCreateOffer = value as Boolean
    }
}

/*
 * Mutable property reference giving untyped read and write access to
 * ItemListing.showsMoreFromSameCampaign.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Its getter descriptor is get-prefixed, unlike the is-named flags.
 */
internal object ItemListingShowsMoreFromSameCampaignProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "showsMoreFromSameCampaign", "getShowsMoreFromSameCampaign()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).showsMoreFromSameCampaign
    /**
     * Writing null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).showsMoreFromSameCampaign = value as Boolean
    }
}

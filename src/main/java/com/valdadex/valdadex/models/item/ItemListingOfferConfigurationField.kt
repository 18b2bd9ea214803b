/*
 * Gives untyped get and set access to ItemListing.offerConfiguration, an OfferConfiguration from
 * the makeoffer package, and casts each receiver to ItemListing.
 */
package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.makeoffer.OfferConfiguration
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.offerConfiguration] for the Realm field map.
 */
internal object ItemListingOfferConfigurationField : MutablePropertyReference1Impl(ItemListing::class.java, "offerConfiguration", "getOfferConfiguration()Lcom/valdadex/valdadex/models/makeoffer/OfferConfiguration;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).offerConfiguration

    /**
     * The nullable cast lets callers clear the configuration by passing null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).offerConfiguration = value as OfferConfiguration?
    }
}

/*
 * Lets generic code get and set hasValdadexPay on any ItemListing through one shared singleton
 * reference object.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.hasValdadexPay.
internal object ItemListingHasValdadexPayField :
        MutablePropertyReference1Impl(ItemListing::class.java, "hasValdadexPay", "getHasValdadexPay()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).hasValdadexPay

    /**
     * The cast rejects null and non-Boolean values.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).hasValdadexPay = value as Boolean
    }
}

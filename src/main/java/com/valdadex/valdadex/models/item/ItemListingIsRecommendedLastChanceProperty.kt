/*
 * Mutable property reference for ItemListing.isRecommendedLastChance, whose JVM getter is named by
 * the is-prefixed descriptor.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingIsRecommendedLastChanceProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "isRecommendedLastChance", "isRecommendedLastChance()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isRecommendedLastChance
    /**
     * Null or non-Boolean values throw before anything is written.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isRecommendedLastChance = value as Boolean
    }
}

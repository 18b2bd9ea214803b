/*
 * Exposes the ItemListing.isSecondLastSearch flag for untyped reading and writing as a mutable
 * property reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingIsSecondLastSearchProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "isSecondLastSearch", "isSecondLastSearch()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isSecondLastSearch
    /**
     * Writing null throws, since the cast targets non-nullable Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isSecondLastSearch = value as Boolean
    }
}

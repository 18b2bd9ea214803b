/*
 * Untyped accessor pair for ItemListing.isLastSearch, packaged as a mutable property reference
 * object.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingIsLastSearchProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "isLastSearch", "isLastSearch()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isLastSearch
    /**
     * Only a non-null Boolean can be written.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isLastSearch = value as Boolean
    }
}

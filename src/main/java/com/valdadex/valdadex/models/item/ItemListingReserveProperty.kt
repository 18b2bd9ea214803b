/*
 * Mutable property reference reading and writing the Boolean reserve field of an ItemListing.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingReserveProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "reserve", "getReserve()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).reserve
    /**
     * Null or non-Boolean values throw here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).reserve = value as Boolean
    }
}

/*
 * Mutable property reference reading and writing ItemListing.viewCount on the given listing.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingViewCountProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "viewCount", "getViewCount()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).viewCount
    /**
     * A Double such as 3.7 is truncated to 3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).viewCount = (value as Number).toInt()
    }
}

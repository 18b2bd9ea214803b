/*
 * Singleton accessor for isRemoved; get returns the boxed flag, and set assigns after casting the
 * receiver and the value.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.isRemoved.
internal object ItemListingIsRemovedField :
        MutablePropertyReference1Impl(ItemListing::class.java, "isRemoved", "isRemoved()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isRemoved

    /**
     * Null values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isRemoved = value as Boolean
    }
}

/*
 * Mutable property reference for hasRestartedChild, with the receiver cast to ItemListing in both
 * get and set before the field is touched.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.hasRestartedChild.
internal object ItemListingHasRestartedChildField :
        MutablePropertyReference1Impl(ItemListing::class.java, "hasRestartedChild", "getHasRestartedChild()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).hasRestartedChild

    /**
     * The value must be a non-null Boolean.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).hasRestartedChild = value as Boolean
    }
}

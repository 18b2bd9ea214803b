/*
 * Mutable property reference for ItemListing.description; both accessors cast the receiver, so
 * passing anything but an ItemListing throws.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingDescriptionProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "description", "getDescription()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).description
    /**
     * Null is accepted and stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).description = value as String?
    }
}

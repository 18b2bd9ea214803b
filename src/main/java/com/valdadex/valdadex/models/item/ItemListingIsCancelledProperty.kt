/*
 * Mutable property reference over the ItemListing isCancelled flag; the getter descriptor uses the
 * is-prefixed name.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingIsCancelledProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "isCancelled", "isCancelled()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isCancelled
    /**
     * Null or non-Boolean values throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isCancelled = value as Boolean
    }
}

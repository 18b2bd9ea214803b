/*
 * Untyped get and set access to ItemListing.stateString through a mutable property reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingStateStringProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "stateString", "getStateString()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).stateString
    /**
     * Null is stored; any non-String value throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).stateString = value as String?
    }
}

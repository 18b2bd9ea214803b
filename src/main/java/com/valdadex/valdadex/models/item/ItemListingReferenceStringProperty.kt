/*
 * Reads and writes ItemListing.referenceString through a mutable property reference object taking
 * untyped receiver and value.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingReferenceStringProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "referenceString", "getReferenceString()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).referenceString
    /**
     * Nullable cast, so null is stored while non-String values throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).referenceString = value as String?
    }
}

/*
 * Reads and writes the nullable tag string of an ItemListing via a mutable property reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingTagProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "tag", "getTag()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).tag
    /**
     * Non-String values throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).tag = value as String?
    }
}

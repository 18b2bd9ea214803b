/*
 * Untyped get and set access to ItemListing.id as a mutable property reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingIdProperty : MutablePropertyReference1Impl(ItemListing::class.java, "id", "getId()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).id
    /**
     * Any Number is narrowed, e.g. 7L becomes 7.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).id = (value as Number).toInt()
    }
}

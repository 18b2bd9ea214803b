/*
 * Untyped get and set access to the Int type field of ItemListing as a property reference.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingTypeProperty : MutablePropertyReference1Impl(ItemListing::class.java, "type", "getType()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).type
    /**
     * Any Number is narrowed with toInt().
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).type = (value as Number).toInt()
    }
}

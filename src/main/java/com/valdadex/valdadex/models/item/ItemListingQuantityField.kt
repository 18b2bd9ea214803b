/*
 * Reads and writes quantity on an ItemListing through a mutable property reference whose
 * descriptor declares an int getter.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.quantity.
internal object ItemListingQuantityField :
        MutablePropertyReference1Impl(ItemListing::class.java, "quantity", "getQuantity()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).quantity

    /**
     * Any Number works, so 3L becomes 3 and 2.7 becomes 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).quantity = (value as Number).toInt()
    }
}

/*
 * Reads and writes the RealmList ItemListing.shippingOptions by reference, casting each untyped
 * receiver to ItemListing.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.shippingOptions] for the Realm field map.
 */
internal object ItemListingShippingOptionsField : MutablePropertyReference1Impl(ItemListing::class.java, "shippingOptions", "getShippingOptions()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).shippingOptions

    /**
     * castTo verifies only the list class at runtime and leaves the erased element type unchecked.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).shippingOptions = value.castTo()
    }
}

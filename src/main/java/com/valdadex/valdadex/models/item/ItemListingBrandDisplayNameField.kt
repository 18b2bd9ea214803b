/*
 * Reads and writes ItemListing.brandDisplayName by reference, for code that holds the receiver
 * only as Any?.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.brandDisplayName] for the Realm field map.
 */
internal object ItemListingBrandDisplayNameField : MutablePropertyReference1Impl(ItemListing::class.java, "brandDisplayName", "getBrandDisplayName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).brandDisplayName

    /**
     * Null is stored as is; any value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).brandDisplayName = value as String?
    }
}

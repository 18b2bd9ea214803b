/*
 * Exposes ItemListing.brandAttributeId as an untyped property reference whose getter and setter
 * cast the receiver to ItemListing.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.brandAttributeId] for the Realm field map.
 */
internal object ItemListingBrandAttributeIdField : MutablePropertyReference1Impl(ItemListing::class.java, "brandAttributeId", "getBrandAttributeId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).brandAttributeId

    /**
     * The nullable String cast lets null through but throws on any value that is not a String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).brandAttributeId = value as String?
    }
}

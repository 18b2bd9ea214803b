/*
 * Reads and writes the Boolean ItemListing.isAuthenticated through a reference that accepts any
 * receiver typed Any?.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.isAuthenticated] for the Realm field map.
 */
internal object ItemListingIsAuthenticatedField : MutablePropertyReference1Impl(ItemListing::class.java, "isAuthenticated", "isAuthenticated()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isAuthenticated

    /**
     * Only a real Boolean is stored; null or any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isAuthenticated = value as Boolean
    }
}

/*
 * Gives untyped read and write access to the Boolean flag ItemListing.isInShoppingCart.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.isInShoppingCart] for the Realm field map.
 */
internal object ItemListingInShoppingCartField : MutablePropertyReference1Impl(ItemListing::class.java, "isInShoppingCart", "isInShoppingCart()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isInShoppingCart

    /**
     * The cast to non-null Boolean means a null value throws instead of clearing the flag.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isInShoppingCart = value as Boolean
    }
}

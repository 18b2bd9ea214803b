/*
 * Reads and writes the Boolean ItemListing.requiresAuthentication; unlike the is-named flags, its
 * descriptor points to a get-prefixed getter.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.requiresAuthentication] for the Realm field map.
 */
internal object ItemListingRequiresAuthenticationField : MutablePropertyReference1Impl(ItemListing::class.java, "requiresAuthentication", "getRequiresAuthentication()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).requiresAuthentication

    /**
     * A null or non-Boolean value throws instead of being stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).requiresAuthentication = value as Boolean
    }
}

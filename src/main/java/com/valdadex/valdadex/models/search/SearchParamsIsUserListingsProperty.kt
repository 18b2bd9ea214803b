/*
 * Reads and writes SearchParams.isUserListings through a mutable property reference object that
 * casts its untyped arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsIsUserListingsProperty : MutablePropertyReference1Impl(SearchParams::class.java, "isUserListings", "isUserListings()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).isUserListings
    }

    /**
     * Null or any value that is not a Boolean throws at this cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).isUserListings = value as Boolean
    }
}

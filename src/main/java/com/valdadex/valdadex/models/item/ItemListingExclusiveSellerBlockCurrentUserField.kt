/*
 * Read and write access to exclusiveSellerBlockCurrentUser as a mutable property reference; get
 * returns the boxed Boolean, and set casts the receiver and the value before assigning.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.exclusiveSellerBlockCurrentUser.
internal object ItemListingExclusiveSellerBlockCurrentUserField :
        MutablePropertyReference1Impl(ItemListing::class.java, "exclusiveSellerBlockCurrentUser", "getExclusiveSellerBlockCurrentUser()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).exclusiveSellerBlockCurrentUser

    /**
     * A null value fails the non-null Boolean cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).exclusiveSellerBlockCurrentUser = value as Boolean
    }
}

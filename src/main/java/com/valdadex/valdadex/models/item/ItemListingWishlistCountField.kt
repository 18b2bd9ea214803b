/*
 * Accessor for wishlistCount, a nullable Integer per its descriptor, read and written on a
 * receiver cast to ItemListing.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.wishlistCount.
internal object ItemListingWishlistCountField :
        MutablePropertyReference1Impl(ItemListing::class.java, "wishlistCount", "getWishlistCount()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).wishlistCount

    /**
     * Only an Int or null passes this cast, so a Long such as 5L throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).wishlistCount = value as Int?
    }
}

/*
 * Gives generic read and write access to the seller field of an ItemListing through a singleton
 * mutable property reference.
 */
package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.user.User
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.seller.
internal object ItemListingSellerField :
        MutablePropertyReference1Impl(ItemListing::class.java, "seller", "getSeller()Lcom/valdadex/valdadex/models/user/User;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).seller

    /**
     * Null is stored, and a non-User value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).seller = value as User?
    }
}

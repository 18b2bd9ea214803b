/*
 * Singleton mutable reference to User.trendingListings, a RealmList of ItemListing; set swaps in a
 * whole list object through an unchecked cast.
 */
package com.valdadex.valdadex.models.user

import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserTrendingListingsProperty :
    MutablePropertyReference1Impl(User::class.java, "trendingListings", "getTrendingListings()Lio/realm/kotlin/types/RealmList;", 0) {
    /**
     * Erasure means only the RealmList type is checked; a list holding other element types passes
     * this cast, which is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).trendingListings = value as RealmList<ItemListing>
    }

    override fun get(receiver: Any?): Any? = (receiver as User).trendingListings
}

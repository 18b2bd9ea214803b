package com.valdadex.valdadex.models.search

import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields7 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "relatedListings", "getRelatedListings()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).relatedListings
    /**
     * The cast checks for a RealmList but not for ItemListing elements, because JVM generic
     * arguments are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).relatedListings = value as RealmList<ItemListing>
    }
}

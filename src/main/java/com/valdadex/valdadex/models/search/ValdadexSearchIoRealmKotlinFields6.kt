/*
 * Reads and writes ValdadexSearch.itemListings as a RealmList of ItemListing; set replaces the
 * whole list reference rather than adding to it.
 */
package com.valdadex.valdadex.models.search

import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields6 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "itemListings", "getItemListings()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).itemListings
    /**
     * Only the RealmList type is checked at runtime, since the ItemListing argument is erased; the
     * annotation silences that warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).itemListings = value as RealmList<ItemListing>
    }
}

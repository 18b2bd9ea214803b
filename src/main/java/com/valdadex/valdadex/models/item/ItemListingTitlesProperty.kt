/*
 * Mutable property reference that reads or replaces the whole titles RealmDictionary of an
 * ItemListing.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmDictionary
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingTitlesProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "titles", "getTitles()Lio/realm/kotlin/types/RealmDictionary;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).titles
    /**
     * The generic String value type is unchecked, so only the dictionary class is verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).titles = value as RealmDictionary<String>
    }
}

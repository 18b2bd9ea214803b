/*
 * Backs a mutable property reference for ItemListing._addedToFavourites; get and set both cast the
 * untyped receiver to ItemListing, so any other receiver type throws.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing._addedToFavourites.
internal object ItemListingAddedToFavouritesField :
        MutablePropertyReference1Impl(ItemListing::class.java, "_addedToFavourites", "get_addedToFavourites()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing)._addedToFavourites

    /**
     * A null value is stored as is, and a value that is not a RealmInstant throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing)._addedToFavourites = value as RealmInstant?
    }
}

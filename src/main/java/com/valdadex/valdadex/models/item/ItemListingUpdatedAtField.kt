/*
 * Reads and writes ItemListing._updatedAt, a RealmInstant, under its underscored name, for callers
 * that hold the listing as Any?.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing._updatedAt] for the Realm field map.
 */
internal object ItemListingUpdatedAtField : MutablePropertyReference1Impl(ItemListing::class.java, "_updatedAt", "get_updatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing)._updatedAt

    /**
     * Null is accepted; any value that is not a RealmInstant throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing)._updatedAt = value as RealmInstant?
    }
}

/*
 * Mutable property reference for ItemListing._lastViewed, a nullable RealmInstant; get returns it
 * unchanged, and set writes after casting the receiver and the value.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing._lastViewed.
internal object ItemListingLastViewedField :
        MutablePropertyReference1Impl(ItemListing::class.java, "_lastViewed", "get_lastViewed()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing)._lastViewed

    /**
     * Null clears it, and other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing)._lastViewed = value as RealmInstant?
    }
}

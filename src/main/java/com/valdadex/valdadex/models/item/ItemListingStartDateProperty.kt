/*
 * Mutable property reference for the ItemListing _startDate field, holding a nullable
 * RealmInstant.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Bound to the underscored _startDate property despite the object's name.
 */
internal object ItemListingStartDateProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "_startDate", "get_startDate()Lio/realm/kotlin/types/RealmInstant;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing)._startDate
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing)._startDate = value as RealmInstant?
    }
}

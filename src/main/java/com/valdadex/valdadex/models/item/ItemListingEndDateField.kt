/*
 * Gives reflective read and write access to ItemListing._endDate, a nullable RealmInstant, through
 * a mutable property reference built from its getter descriptor.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing._endDate.
internal object ItemListingEndDateField :
        MutablePropertyReference1Impl(ItemListing::class.java, "_endDate", "get_endDate()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing)._endDate

    /**
     * Null clears the date, and other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing)._endDate = value as RealmInstant?
    }
}

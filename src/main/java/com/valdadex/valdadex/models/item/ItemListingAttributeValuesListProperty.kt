/*
 * Wraps ItemListing.attributeValuesList in a reusable mutable property reference that reads and
 * writes it on any given listing.
 */
package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.attributes.AttributeValue
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingAttributeValuesListProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "attributeValuesList", "getAttributeValuesList()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).attributeValuesList
    /**
     * The cast checks only RealmList itself, not its element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).attributeValuesList = value as RealmList<AttributeValue>
    }
}

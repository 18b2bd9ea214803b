/*
 * Reads and writes ItemListing.attributesPreview by reference, casting each untyped receiver to
 * ItemListing first.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.attributesPreview] for the Realm field map.
 */
internal object ItemListingAttributesPreviewField : MutablePropertyReference1Impl(ItemListing::class.java, "attributesPreview", "getAttributesPreview()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).attributesPreview

    /**
     * Uses castTo, which checks only the list class at runtime and not the list's erased element
     * type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).attributesPreview = value.castTo()
    }
}

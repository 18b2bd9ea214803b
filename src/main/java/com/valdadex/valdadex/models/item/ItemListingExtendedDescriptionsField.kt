/*
 * Exposes ItemListing.extendedDescriptions to untyped callers; both accessors cast the receiver to
 * ItemListing first.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.extendedDescriptions] for the Realm field map.
 */
internal object ItemListingExtendedDescriptionsField : MutablePropertyReference1Impl(ItemListing::class.java, "extendedDescriptions", "getExtendedDescriptions()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).extendedDescriptions

    /**
     * castTo takes its target list type from the property through its reified parameter, yet the
     * element type stays unchecked.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).extendedDescriptions = value.castTo()
    }
}

/*
 * Exposes the RealmList ItemListing.photos through one shared property-reference object.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.photos] for the Realm field map.
 */
internal object ItemListingPhotosField : MutablePropertyReference1Impl(ItemListing::class.java, "photos", "getPhotos()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).photos

    /**
     * castTo checks only the list class, so a list with other element types is accepted.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).photos = value.castTo()
    }
}

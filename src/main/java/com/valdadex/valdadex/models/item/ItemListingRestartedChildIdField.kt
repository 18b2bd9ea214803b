/*
 * Mutable property reference for restartedChildId; receivers are cast to ItemListing in both
 * accessors, so other types throw ClassCastException.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.restartedChildId.
internal object ItemListingRestartedChildIdField :
        MutablePropertyReference1Impl(ItemListing::class.java, "restartedChildId", "getRestartedChildId()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).restartedChildId

    /**
     * Narrows any Number, so Long 42 becomes Int 42, while null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).restartedChildId = (value as Number).toInt()
    }
}

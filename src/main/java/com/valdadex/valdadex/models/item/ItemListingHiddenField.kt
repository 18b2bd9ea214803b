/*
 * Singleton property reference that reads or writes the hidden flag of whichever ItemListing is
 * passed as the receiver.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.hidden.
internal object ItemListingHiddenField :
        MutablePropertyReference1Impl(ItemListing::class.java, "hidden", "getHidden()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).hidden

    /**
     * Null values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).hidden = value as Boolean
    }
}

/*
 * Accessor object for hiddenInProgress; the receiver and the value are untyped Any, so the casts
 * in get and set enforce the types at runtime.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.hiddenInProgress.
internal object ItemListingHiddenInProgressField :
        MutablePropertyReference1Impl(ItemListing::class.java, "hiddenInProgress", "getHiddenInProgress()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).hiddenInProgress

    /**
     * Only a non-null Boolean is accepted.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).hiddenInProgress = value as Boolean
    }
}

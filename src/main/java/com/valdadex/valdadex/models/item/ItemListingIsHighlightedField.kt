/*
 * Property reference over isHighlighted, whose getter descriptor keeps the is prefix as Kotlin
 * does for is-named Boolean properties.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.isHighlighted.
internal object ItemListingIsHighlightedField :
        MutablePropertyReference1Impl(ItemListing::class.java, "isHighlighted", "isHighlighted()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isHighlighted

    /**
     * Requires a non-null Boolean.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isHighlighted = value as Boolean
    }
}

/*
 * Reads and writes isCreatedFromKlarna; its descriptor names the getter with the is prefix rather
 * than a get prefix, as Kotlin does for is-named properties.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.isCreatedFromKlarna.
internal object ItemListingIsCreatedFromKlarnaField :
        MutablePropertyReference1Impl(ItemListing::class.java, "isCreatedFromKlarna", "isCreatedFromKlarna()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isCreatedFromKlarna

    /**
     * Null values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isCreatedFromKlarna = value as Boolean
    }
}

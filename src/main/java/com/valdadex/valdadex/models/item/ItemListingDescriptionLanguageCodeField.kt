/*
 * Mutable property reference for descriptionLanguageCode; get returns the field unchanged, and set
 * writes through after casting the receiver and the value.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.descriptionLanguageCode.
internal object ItemListingDescriptionLanguageCodeField :
        MutablePropertyReference1Impl(ItemListing::class.java, "descriptionLanguageCode", "getDescriptionLanguageCode()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).descriptionLanguageCode

    /**
     * Null is accepted, and any non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).descriptionLanguageCode = value as String?
    }
}

/*
 * Mutable property reference for vat, whose getter descriptor declares a float.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.vat.
internal object ItemListingVatField :
        MutablePropertyReference1Impl(ItemListing::class.java, "vat", "getVat()F", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).vat

    /**
     * Any Number is converted, so Double 0.25 becomes 0.25f.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).vat = (value as Number).toFloat()
    }
}

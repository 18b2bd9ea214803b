/*
 * Exposes ItemListing.isBrameLinMandatory as an untyped property reference; the setter does not
 * touch isBrameLinAvailable.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.isBrameLinMandatory] for the Realm field map.
 */
internal object ItemListingIsBrameLinMandatoryField : MutablePropertyReference1Impl(ItemListing::class.java, "isBrameLinMandatory", "isBrameLinMandatory()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isBrameLinMandatory

    /**
     * The non-null Boolean cast rejects null with an exception rather than storing a default.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isBrameLinMandatory = value as Boolean
    }
}

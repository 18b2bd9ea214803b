package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.isBrameLinAvailable] for the Realm field map.
 */
internal object ItemListingIsBrameLinAvailableField : MutablePropertyReference1Impl(ItemListing::class.java, "isBrameLinAvailable", "isBrameLinAvailable()Z", 0) {
    /**
     * Reads this flag on its own; nothing here checks that it agrees with
     * isBrameLinMandatory.
     */
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).isBrameLinAvailable

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).isBrameLinAvailable = value as Boolean
    }
}

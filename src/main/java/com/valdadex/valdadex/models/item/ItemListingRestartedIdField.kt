/*
 * Exposes the Int field restartedId of an ItemListing for untyped reads and writes.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.restartedId] for the Realm field map.
 */
internal object ItemListingRestartedIdField : MutablePropertyReference1Impl(ItemListing::class.java, "restartedId", "getRestartedId()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).restartedId

    /**
     * Any Number is narrowed by toInt, so 3.0 and 3L both store 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).restartedId = (value as Number).toInt()
    }
}

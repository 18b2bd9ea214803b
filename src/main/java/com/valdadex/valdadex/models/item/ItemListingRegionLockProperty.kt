/*
 * Mutable property reference that gives untyped access to the regionLock string of an ItemListing.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingRegionLockProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "regionLock", "getRegionLock()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).regionLock
    /**
     * Null is written as is; other non-String values throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).regionLock = value as String?
    }
}

/*
 * Mutable property reference for DraftContent's Boolean isPickup, read and written through get and
 * set.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.Pickup
private object Pickup : MutablePropertyReference1Impl(DraftContent::class.java, "isPickup", "isPickup()Z", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).isPickup

    /**
     * A null value throws on the Boolean cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).isPickup = value as Boolean
    }
}

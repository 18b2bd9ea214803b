/*
 * Unbound reference to PurchaseV2.id: each get and set casts the receiver passed in, so any
 * non-PurchaseV2 receiver throws.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields1 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).id
    }

    /**
     * Null or non-String values throw at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).id = value as String
    }
}

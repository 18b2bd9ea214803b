/*
 * Same id accessor as PurchaseV2IoRealmKotlinFields1, held as a separate object; writes through
 * either change the same property.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinPrimaryKey1 : MutablePropertyReference1Impl(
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

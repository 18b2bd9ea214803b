/*
 * Unbound reference to the non-null isExtendedLife flag of a PurchaseV2 passed in; get boxes the
 * primitive Boolean into Any? on each read, and the receiver cast throws for other objects.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields20 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "isExtendedLife",
    "isExtendedLife()Z",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).isExtendedLife
    }

    /**
     * Primitive boolean property: null throws here, unlike isBrameLinMandatory, which
     * accepts null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).isExtendedLife = value as Boolean
    }
}

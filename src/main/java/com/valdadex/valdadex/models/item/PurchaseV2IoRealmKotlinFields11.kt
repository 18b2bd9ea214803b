/*
 * Unbound reference to the nullable Boolean isBrameLinMandatory of a PurchaseV2 passed in to each
 * call.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields11 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "isBrameLinMandatory",
    "isBrameLinMandatory()Ljava/lang/Boolean;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).isBrameLinMandatory
    }

    /**
     * Null passes the Boolean? cast and is stored; any non-Boolean throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).isBrameLinMandatory = value as Boolean?
    }
}

/*
 * Unbound reference that reads and writes the buyer User of a PurchaseV2 passed in to each call.
 */
package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.user.User
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields5 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "buyer",
    "getBuyer()Lcom/valdadex/valdadex/models/user/User;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).buyer
    }

    /**
     * Seller and buyer share the type User, so this cast cannot catch a value meant for the other
     * property.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).buyer = value as User
    }
}

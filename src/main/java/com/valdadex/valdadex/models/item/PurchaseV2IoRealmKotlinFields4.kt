/*
 * Unbound reference that reads and writes the seller User of a PurchaseV2 passed in to each call.
 */
package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.user.User
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields4 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "seller",
    "getSeller()Lcom/valdadex/valdadex/models/user/User;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).seller
    }

    /**
     * A null or non-User value throws at the cast before assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).seller = value as User
    }
}

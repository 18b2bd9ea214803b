/*
 * Unbound mutable property reference to the nullable Int User.packagingCost, hence the boxed
 * Integer in the getter descriptor.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserPackagingCostReference : MutablePropertyReference1Impl(
    User::class.java,
    "packagingCost",
    "getPackagingCost()Ljava/lang/Integer;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).packagingCost
    }

    /**
     * Null is accepted and stored as is.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).packagingCost = value as Int?
    }
}

/*
 * Unbound mutable property reference to the Boolean User.isVerified, taking the User as receiver
 * on each get and set.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserIsVerifiedReference : MutablePropertyReference1Impl(
    User::class.java,
    "isVerified",
    "isVerified()Z",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).isVerified
    }

    /**
     * Non-Boolean or null values throw on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).isVerified = value as Boolean
    }
}

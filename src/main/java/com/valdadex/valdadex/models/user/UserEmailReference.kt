/*
 * Unbound mutable property reference to User.email, with the User passed as the receiver argument
 * on each get and set.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserEmailReference : MutablePropertyReference1Impl(
    User::class.java,
    "email",
    "getEmail()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).email
    }

    /**
     * A null or non-String value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).email = value as String
    }
}

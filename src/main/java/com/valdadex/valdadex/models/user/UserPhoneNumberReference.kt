/*
 * Unbound mutable property reference to User.phoneNumber, taking the User as the receiver argument
 * of get and set.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserPhoneNumberReference : MutablePropertyReference1Impl(
    User::class.java,
    "phoneNumber",
    "getPhoneNumber()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).phoneNumber
    }

    /**
     * A null or non-String value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).phoneNumber = value as String
    }
}

/*
 * Unbound mutable property reference to the Int property User.userId, with the User passed on each
 * call.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserIdPrimaryKeyReference : MutablePropertyReference1Impl(
    User::class.java,
    "userId",
    "getUserId()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).userId
    }

    /**
     * Any Number is accepted and narrowed by toInt, so 7L stores 7; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).userId = (value as Number).toInt()
    }
}

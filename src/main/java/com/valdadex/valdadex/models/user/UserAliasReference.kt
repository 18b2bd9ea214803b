/*
 * Unbound mutable property reference to User.alias; get and set take the User as the receiver
 * argument.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserAliasReference : MutablePropertyReference1Impl(
    User::class.java,
    "alias",
    "getAlias()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).alias
    }

    /**
     * Null or non-String values throw on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).alias = value as String
    }
}

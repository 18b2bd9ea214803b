/*
 * Singleton mutable reference to User.isBlocked; the descriptor uses the is-prefixed getter name
 * that Kotlin gives Boolean properties starting with "is".
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserIsBlockedProperty :
    MutablePropertyReference1Impl(User::class.java, "isBlocked", "isBlocked()Z", 0) {
    /**
     * Null is rejected by the non-null Boolean cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).isBlocked = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as User).isBlocked
}

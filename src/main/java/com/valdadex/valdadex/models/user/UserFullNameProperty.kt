/*
 * Singleton mutable reference to User.fullName, reading and writing through an unchecked cast of
 * the receiver to User.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserFullNameProperty :
    MutablePropertyReference1Impl(User::class.java, "fullName", "getFullName()Ljava/lang/String;", 0) {
    /**
     * The value must be a non-null String, so null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).fullName = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as User).fullName
}

/*
 * Singleton mutable reference to User.firstName; get and set both cast the receiver to User, so
 * another receiver type throws ClassCastException.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserFirstNameProperty :
    MutablePropertyReference1Impl(User::class.java, "firstName", "getFirstName()Ljava/lang/String;", 0) {
    /**
     * The non-null String cast rejects null rather than storing it.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).firstName = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as User).firstName
}

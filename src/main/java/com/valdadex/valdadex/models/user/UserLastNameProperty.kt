/*
 * Singleton mutable reference to User.lastName, which is nullable, so set can clear it.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserLastNameProperty :
    MutablePropertyReference1Impl(User::class.java, "lastName", "getLastName()Ljava/lang/String;", 0) {
    /**
     * The String? cast lets null through and stores it; a non-String value still throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).lastName = value as String?
    }

    override fun get(receiver: Any?): Any? = (receiver as User).lastName
}

/*
 * Singleton mutable reference to User.formattedSSN; get and set cast the receiver to User and
 * forward straight to the property.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserFormattedSSNProperty :
    MutablePropertyReference1Impl(User::class.java, "formattedSSN", "getFormattedSSN()Ljava/lang/String;", 0) {
    /**
     * Only a non-null String passes the cast; null fails before assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).formattedSSN = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as User).formattedSSN
}

/*
 * Singleton mutable reference to User.startPageTheme, a nullable String, so set can clear it.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserStartPageThemeProperty :
    MutablePropertyReference1Impl(User::class.java, "startPageTheme", "getStartPageTheme()Ljava/lang/String;", 0) {
    /**
     * Null passes the String? cast and is stored; other types throw ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).startPageTheme = value as String?
    }

    override fun get(receiver: Any?): Any? = (receiver as User).startPageTheme
}

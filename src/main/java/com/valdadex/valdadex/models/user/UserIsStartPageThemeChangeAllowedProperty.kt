/*
 * Singleton mutable reference to User.isStartPageThemeChangeAllowed; the descriptor names the
 * is-prefixed Boolean getter, and both accessors cast the receiver to User.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserIsStartPageThemeChangeAllowedProperty :
    MutablePropertyReference1Impl(User::class.java, "isStartPageThemeChangeAllowed", "isStartPageThemeChangeAllowed()Z", 0) {
    /**
     * Null or a non-Boolean value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).isStartPageThemeChangeAllowed = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as User).isStartPageThemeChangeAllowed
}

/*
 * Singleton mutable reference to User.supportsAuthentication; get returns the Boolean boxed as Any
 * and set unboxes it.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserSupportsAuthenticationProperty :
    MutablePropertyReference1Impl(User::class.java, "supportsAuthentication", "getSupportsAuthentication()Z", 0) {
    /**
     * The non-null Boolean cast rejects null, so this flag cannot be cleared.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).supportsAuthentication = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as User).supportsAuthentication
}

/*
 * Singleton mutable reference to User.needsInitialAuthentication; get returns the Boolean boxed as
 * Any and set casts it back.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserNeedsInitialAuthenticationProperty :
    MutablePropertyReference1Impl(User::class.java, "needsInitialAuthentication", "getNeedsInitialAuthentication()Z", 0) {
    /**
     * The cast accepts only a non-null Boolean, so null throws rather than being stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).needsInitialAuthentication = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as User).needsInitialAuthentication
}

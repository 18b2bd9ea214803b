/*
 * Singleton mutable reference to User.suspensionState, a nullable String that set may clear by
 * passing null.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserSuspensionStateProperty :
    MutablePropertyReference1Impl(User::class.java, "suspensionState", "getSuspensionState()Ljava/lang/String;", 0) {
    /**
     * The String? cast stores null as given; only non-String values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).suspensionState = value as String?
    }

    override fun get(receiver: Any?): Any? = (receiver as User).suspensionState
}

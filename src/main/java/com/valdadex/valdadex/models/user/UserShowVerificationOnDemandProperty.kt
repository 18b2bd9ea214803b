/*
 * Singleton mutable reference to User.showVerificationOnDemand; get and set cast the receiver to
 * User and forward to the property.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserShowVerificationOnDemandProperty :
    MutablePropertyReference1Impl(User::class.java, "showVerificationOnDemand", "getShowVerificationOnDemand()Z", 0) {
    /**
     * The value must be a non-null Boolean, so null throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).showVerificationOnDemand = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as User).showVerificationOnDemand
}

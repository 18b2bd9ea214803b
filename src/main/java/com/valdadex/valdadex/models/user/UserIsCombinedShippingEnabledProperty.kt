/*
 * Singleton mutable reference to User.isCombinedShippingEnabled, whose get and set cast the
 * receiver to User and forward to the Boolean property.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserIsCombinedShippingEnabledProperty :
    MutablePropertyReference1Impl(User::class.java, "isCombinedShippingEnabled", "isCombinedShippingEnabled()Z", 0) {
    /**
     * Accepts only a non-null Boolean; anything else throws during the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).isCombinedShippingEnabled = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as User).isCombinedShippingEnabled
}

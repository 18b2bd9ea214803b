/*
 * Singleton mutable reference to User.hasIntegratedPayment; get returns the Boolean boxed as Any,
 * and set unboxes it after casting.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserHasIntegratedPaymentProperty :
    MutablePropertyReference1Impl(User::class.java, "hasIntegratedPayment", "getHasIntegratedPayment()Z", 0) {
    /**
     * Null or a non-Boolean value fails the cast before User is touched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).hasIntegratedPayment = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as User).hasIntegratedPayment
}

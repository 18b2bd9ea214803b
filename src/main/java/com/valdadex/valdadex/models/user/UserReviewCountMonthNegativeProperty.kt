/*
 * Singleton mutable reference to the Int property User.reviewCountMonthNegative; set accepts any
 * Number and narrows it with toInt.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserReviewCountMonthNegativeProperty :
    MutablePropertyReference1Impl(User::class.java, "reviewCountMonthNegative", "getReviewCountMonthNegative()I", 0) {
    /**
     * A fractional value is truncated toward zero, so 2.7 stores 2 and -2.7 stores -2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).reviewCountMonthNegative = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? = (receiver as User).reviewCountMonthNegative
}

/*
 * Singleton mutable reference to the Int property User.reviewCountMonthPositive; get returns the
 * Int boxed as Any.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserReviewCountMonthPositiveProperty :
    MutablePropertyReference1Impl(User::class.java, "reviewCountMonthPositive", "getReviewCountMonthPositive()I", 0) {
    /**
     * Casting to Number rather than Int lets a Long or Double through; toInt then narrows it, so
     * 3.0 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).reviewCountMonthPositive = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? = (receiver as User).reviewCountMonthPositive
}

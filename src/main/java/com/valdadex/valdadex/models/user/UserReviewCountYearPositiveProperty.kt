/*
 * Singleton mutable reference to the Int property User.reviewCountYearPositive; get returns the
 * Int boxed as Any.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserReviewCountYearPositiveProperty :
    MutablePropertyReference1Impl(User::class.java, "reviewCountYearPositive", "getReviewCountYearPositive()I", 0) {
    /**
     * Casting to Number lets non-Int numbers through; toInt then narrows them, so 9L stores 9.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).reviewCountYearPositive = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? = (receiver as User).reviewCountYearPositive
}

/*
 * Singleton mutable reference to the Int property User.reviewCountYearNegative; get and set cast
 * the receiver to User.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserReviewCountYearNegativeProperty :
    MutablePropertyReference1Impl(User::class.java, "reviewCountYearNegative", "getReviewCountYearNegative()I", 0) {
    /**
     * Any Number is accepted and narrowed by toInt, so 1.2 stores 1.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).reviewCountYearNegative = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? = (receiver as User).reviewCountYearNegative
}

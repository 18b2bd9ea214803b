/*
 * Singleton mutable reference to the Int property User.reviewCountHalfPositive; get and set cast
 * the receiver to User.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserReviewCountHalfPositiveProperty :
    MutablePropertyReference1Impl(User::class.java, "reviewCountHalfPositive", "getReviewCountHalfPositive()I", 0) {
    /**
     * Any Number passes the cast; for example 7L becomes 7 through toInt, and null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).reviewCountHalfPositive = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? = (receiver as User).reviewCountHalfPositive
}

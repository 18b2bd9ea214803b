/*
 * Singleton mutable reference to the Int property User.reviewCountHalfNegative; set accepts any
 * Number, not just Int.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserReviewCountHalfNegativeProperty :
    MutablePropertyReference1Impl(User::class.java, "reviewCountHalfNegative", "getReviewCountHalfNegative()I", 0) {
    /**
     * toInt narrows the value, so 4.9 stores 4 and a Long outside Int range wraps.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).reviewCountHalfNegative = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? = (receiver as User).reviewCountHalfNegative
}

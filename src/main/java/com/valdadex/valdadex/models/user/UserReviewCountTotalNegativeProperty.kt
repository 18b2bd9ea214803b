/*
 * Singleton mutable reference to the Int property User.reviewCountTotalNegative; get and set cast
 * the receiver to User.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserReviewCountTotalNegativeProperty :
    MutablePropertyReference1Impl(User::class.java, "reviewCountTotalNegative", "getReviewCountTotalNegative()I", 0) {
    /**
     * toInt narrows any Number, so a Long of 2147483648 wraps to -2147483648 instead of failing.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).reviewCountTotalNegative = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? = (receiver as User).reviewCountTotalNegative
}

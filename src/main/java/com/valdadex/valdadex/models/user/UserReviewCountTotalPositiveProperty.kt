/*
 * Singleton mutable reference to the Int property User.reviewCountTotalPositive; set accepts any
 * Number and converts it with toInt.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserReviewCountTotalPositiveProperty :
    MutablePropertyReference1Impl(User::class.java, "reviewCountTotalPositive", "getReviewCountTotalPositive()I", 0) {
    /**
     * Null or a non-Number throws at the cast; 12L stores 12.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).reviewCountTotalPositive = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? = (receiver as User).reviewCountTotalPositive
}

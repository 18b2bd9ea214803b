/*
 * Singleton mutable reference to the Int property User.reviewCountUniquePositive; set takes any
 * Number and narrows it with toInt.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserReviewCountUniquePositiveProperty :
    MutablePropertyReference1Impl(User::class.java, "reviewCountUniquePositive", "getReviewCountUniquePositive()I", 0) {
    /**
     * A Short or Byte widens unchanged, while a Double such as 8.5 stores 8.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).reviewCountUniquePositive = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? = (receiver as User).reviewCountUniquePositive
}

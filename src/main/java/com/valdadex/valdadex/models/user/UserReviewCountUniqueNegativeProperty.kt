/*
 * Singleton mutable reference to the Int property User.reviewCountUniqueNegative; get and set cast
 * the receiver to User.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserReviewCountUniqueNegativeProperty :
    MutablePropertyReference1Impl(User::class.java, "reviewCountUniqueNegative", "getReviewCountUniqueNegative()I", 0) {
    /**
     * Fractions are truncated by toInt, so 5.99 stores 5; null fails the Number cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).reviewCountUniqueNegative = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? = (receiver as User).reviewCountUniqueNegative
}

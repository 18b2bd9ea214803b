/*
 * Singleton mutable reference to User.isMe; get and set each cast the receiver to User before
 * reading or writing.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserIsMeProperty :
    MutablePropertyReference1Impl(User::class.java, "isMe", "isMe()Z", 0) {
    /**
     * The Boolean cast rejects null values.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).isMe = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as User).isMe
}

/*
 * Singleton mutable reference to User.isSwedish; get and set cast the receiver to User and forward
 * to the Boolean property.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserIsSwedishProperty :
    MutablePropertyReference1Impl(User::class.java, "isSwedish", "isSwedish()Z", 0) {
    /**
     * The non-null Boolean cast rejects null values.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).isSwedish = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as User).isSwedish
}

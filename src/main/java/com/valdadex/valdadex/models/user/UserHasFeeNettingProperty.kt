/*
 * Singleton mutable reference to User.hasFeeNetting; the JVM descriptor names its getter returning
 * a primitive boolean (Z).
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserHasFeeNettingProperty :
    MutablePropertyReference1Impl(User::class.java, "hasFeeNetting", "getHasFeeNetting()Z", 0) {
    /**
     * The boxed value must be a non-null Boolean, so null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).hasFeeNetting = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as User).hasFeeNetting
}

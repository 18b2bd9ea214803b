/*
 * Singleton mutable reference to User.webpageUrl, a nullable String; get and set cast the receiver
 * to User.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserWebpageUrlProperty :
    MutablePropertyReference1Impl(User::class.java, "webpageUrl", "getWebpageUrl()Ljava/lang/String;", 0) {
    /**
     * Null is stored as given, while a non-String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).webpageUrl = value as String?
    }

    override fun get(receiver: Any?): Any? = (receiver as User).webpageUrl
}

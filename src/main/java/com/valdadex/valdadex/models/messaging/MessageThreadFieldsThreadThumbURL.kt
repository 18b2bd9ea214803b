/*
 * Unbound reference to threadThumbURL, a nullable String whose getter, per the signature, carries
 * the module suffix of an internal member.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::threadThumbURL
 *
 * @see [MessageThread.threadThumbURL]
 */
internal object MessageThreadFieldsThreadThumbURL : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "threadThumbURL",
    "getThreadThumbURL\$app_prodRelease()Ljava/lang/String;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).threadThumbURL

    /**
     * Null clears the value; other types throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).threadThumbURL = value as String?
    }
}

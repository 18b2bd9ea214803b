/*
 * Unbound singleton reference to threadTitle, a nullable String, read and written on the
 * MessageThread given to each call.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::threadTitle
 */
internal object MessageThreadFieldsThreadTitle : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "threadTitle",
    "getThreadTitle()Ljava/lang/String;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).threadTitle

    /**
     * Null is accepted; non-String values throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).threadTitle = value as String?
    }
}

/*
 * Unbound reference to threadId on MessageThread; MessageThreadPrimaryKeyThreadId reads and writes
 * the same property with identical code.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::threadId
 */
internal object MessageThreadFieldsThreadId : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "threadId",
    "getThreadId()Ljava/lang/String;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).threadId

    /**
     * Null is passed through; non-String values throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).threadId = value as String?
    }
}

/*
 * Reads and writes threadId, the same property and code as MessageThreadFieldsThreadId, on the
 * MessageThread passed to each call.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::threadId, used as the primary key
 */
internal object MessageThreadPrimaryKeyThreadId : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "threadId",
    "getThreadId()Ljava/lang/String;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).threadId

    /**
     * Null is passed through to threadId; non-String values throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).threadId = value as String?
    }
}

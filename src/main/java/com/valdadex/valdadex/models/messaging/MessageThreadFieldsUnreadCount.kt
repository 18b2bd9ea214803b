package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::unreadCount
 *
 * @see [MessageThread.unreadCount]
 */
internal object MessageThreadFieldsUnreadCount : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "unreadCount",
    "getUnreadCount()I",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).unreadCount

    /**
     * Any Number is narrowed with toInt: 5L gives 5, 2.9 gives 2, and 4294967301L wraps to 5; null
     * throws.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).unreadCount = (value as Number).toInt()
    }
}

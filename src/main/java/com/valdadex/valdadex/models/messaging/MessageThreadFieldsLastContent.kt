/*
 * Unbound reference to lastContent, a nullable String, read and written on the MessageThread given
 * to each call.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::lastContent
 */
internal object MessageThreadFieldsLastContent : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "lastContent",
    "getLastContent()Ljava/lang/String;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).lastContent

    /**
     * Null is accepted; non-String values throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).lastContent = value as String?
    }
}

/*
 * Unbound reference to lastMessage, a ChatMessage from the same package, so no import is needed;
 * get and set take the owning MessageThread.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::lastMessage
 */
internal object MessageThreadFieldsLastMessage : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "lastMessage",
    "getLastMessage()Lcom/valdadex/valdadex/models/messaging/ChatMessage;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).lastMessage

    /**
     * Null clears the link.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).lastMessage = value as ChatMessage?
    }
}

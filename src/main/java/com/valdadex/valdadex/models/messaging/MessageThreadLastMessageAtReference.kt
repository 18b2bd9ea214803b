/*
 * Bound mutable reference to _lastMessageAt of the single object passed to the constructor; get
 * and set act on that receiver and take no instance.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reference class for property [MessageThread]::_lastMessageAt
 */
internal class MessageThreadLastMessageAtReference internal constructor(
    obj: Any?
) : MutablePropertyReference0Impl(
    obj,
    MessageThread::class.java,
    "_lastMessageAt",
    "get_lastMessageAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(): Any? = (receiver as MessageThread)._lastMessageAt

    /**
     * Null is stored; a non-RealmInstant throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as MessageThread)._lastMessageAt = value as RealmInstant?
    }
}

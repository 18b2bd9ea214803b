/*
 * Exposes _activeLastMessageAt of one bound MessageThread as a mutable property reference whose
 * get and set take no instance.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reference class for property [MessageThread]::_activeLastMessageAt
 */
internal class MessageThreadActiveLastMessageAtReference internal constructor(
    obj: Any?
) : MutablePropertyReference0Impl(
    obj,
    MessageThread::class.java,
    "_activeLastMessageAt",
    "get_activeLastMessageAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(): Any? = (receiver as MessageThread)._activeLastMessageAt

    /**
     * Null is accepted and stored; a value of another type throws ClassCastException before the
     * field is touched.
     */
    override fun set(value: Any?) {
        (receiver as MessageThread)._activeLastMessageAt = value as RealmInstant?
    }
}

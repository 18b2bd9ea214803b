/*
 * Bound reference to _archivedAt of the MessageThread given at construction; get and set take no
 * instance.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reference class for property [MessageThread]::_archivedAt
 */
internal class MessageThreadArchivedAtReference internal constructor(
    obj: Any?
) : MutablePropertyReference0Impl(
    obj,
    MessageThread::class.java,
    "_archivedAt",
    "get_archivedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    /**
     * The receiver is cast on each call, so a wrong receiver fails here rather than at
     * construction.
     */
    override fun get(): Any? = (receiver as MessageThread)._archivedAt

    override fun set(value: Any?) {
        (receiver as MessageThread)._archivedAt = value as RealmInstant?
    }
}

/*
 * Wraps one MessageThread as the receiver of a mutable reference to its _createdAt, which is read
 * and written with no instance argument.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reference class for property [MessageThread]::_createdAt
 */
internal class MessageThreadCreatedAtReference internal constructor(
    obj: Any?
) : MutablePropertyReference0Impl(
    obj,
    MessageThread::class.java,
    "_createdAt",
    "get_createdAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(): Any? = (receiver as MessageThread)._createdAt

    /**
     * Passing null clears the field; any non-RealmInstant value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as MessageThread)._createdAt = value as RealmInstant?
    }
}

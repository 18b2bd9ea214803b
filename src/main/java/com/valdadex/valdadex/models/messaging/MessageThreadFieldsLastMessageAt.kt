/*
 * Targets the _lastMessageAt RealmInstant field on whichever MessageThread each call passes, as a
 * shared unbound reference; MessageThreadLastMessageAtReference is the bound counterpart.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::_lastMessageAt
 */
internal object MessageThreadFieldsLastMessageAt : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "_lastMessageAt",
    "get_lastMessageAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread)._lastMessageAt

    /**
     * Null clears the timestamp; other types throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread)._lastMessageAt = value as RealmInstant?
    }
}

/*
 * Gets and sets _unreadAt, a nullable RealmInstant, on the MessageThread supplied per call, as one
 * shared unbound reference.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::_unreadAt
 */
internal object MessageThreadFieldsUnreadAt : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "_unreadAt",
    "get_unreadAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread)._unreadAt

    /**
     * Null clears the field; other types throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread)._unreadAt = value as RealmInstant?
    }
}

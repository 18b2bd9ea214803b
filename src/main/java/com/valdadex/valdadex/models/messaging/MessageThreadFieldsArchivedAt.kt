/*
 * Unbound singleton reference to _archivedAt: each call names the MessageThread to read or write.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::_archivedAt
 */
internal object MessageThreadFieldsArchivedAt : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "_archivedAt",
    "get_archivedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread)._archivedAt

    /**
     * Both instance and value are cast on each call; null clears the field, and a wrong type
     * throws ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread)._archivedAt = value as RealmInstant?
    }
}

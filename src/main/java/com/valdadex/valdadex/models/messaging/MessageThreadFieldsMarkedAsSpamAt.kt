/*
 * Unbound singleton reference to _markedAsSpamAt, a nullable RealmInstant on MessageThread, used
 * by passing the thread to get or set.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::_markedAsSpamAt
 */
internal object MessageThreadFieldsMarkedAsSpamAt : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "_markedAsSpamAt",
    "get_markedAsSpamAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread)._markedAsSpamAt

    /**
     * Null clears the timestamp; a wrong value type throws ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread)._markedAsSpamAt = value as RealmInstant?
    }
}

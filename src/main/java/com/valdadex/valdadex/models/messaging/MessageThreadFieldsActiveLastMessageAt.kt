/*
 * Singleton mutable property reference to _activeLastMessageAt. Unlike the bound reference
 * classes, it takes the MessageThread as an argument on every get and set, so one object serves
 * all threads.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::_activeLastMessageAt
 */
internal object MessageThreadFieldsActiveLastMessageAt : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "_activeLastMessageAt",
    "get_activeLastMessageAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread)._activeLastMessageAt

    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread)._activeLastMessageAt = value as RealmInstant?
    }
}

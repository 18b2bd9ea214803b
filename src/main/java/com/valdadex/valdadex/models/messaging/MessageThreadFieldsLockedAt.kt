/*
 * Reads and writes _lockedAt, a nullable RealmInstant, on the MessageThread handed to each call.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::_lockedAt
 */
internal object MessageThreadFieldsLockedAt : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "_lockedAt",
    "get_lockedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread)._lockedAt

    /**
     * The instance is cast first, so a wrong instance fails even when the value is valid.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread)._lockedAt = value as RealmInstant?
    }
}

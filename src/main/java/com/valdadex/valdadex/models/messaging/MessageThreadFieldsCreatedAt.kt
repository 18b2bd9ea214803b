/*
 * Reads and writes _createdAt on whatever MessageThread each call passes in, as a shared unbound
 * property reference.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::_createdAt
 */
internal object MessageThreadFieldsCreatedAt : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "_createdAt",
    "get_createdAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    /**
     * A null or non-MessageThread instance makes this cast throw.
     */
    override fun get(instance: Any?): Any? = (instance as MessageThread)._createdAt

    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread)._createdAt = value as RealmInstant?
    }
}

/*
 * Unbound singleton reference to _lastPurchaseOfferMessageAt. The bound form for a single thread
 * is MessageThreadLastPurchaseOfferMessageAtReference; this one takes the MessageThread on every
 * get and set.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::_lastPurchaseOfferMessageAt
 */
internal object MessageThreadFieldsLastPurchaseOfferMessageAt : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "_lastPurchaseOfferMessageAt",
    "get_lastPurchaseOfferMessageAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread)._lastPurchaseOfferMessageAt

    /**
     * Null is allowed; non-RealmInstant values throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread)._lastPurchaseOfferMessageAt = value as RealmInstant?
    }
}

/*
 * Bound counterpart of MessageThreadFieldsLastPurchaseOfferMessageAt: it keeps the object given at
 * construction as receiver, and get and set act only on it.
 */
package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reference class for property [MessageThread]::_lastPurchaseOfferMessageAt
 */
internal class MessageThreadLastPurchaseOfferMessageAtReference internal constructor(
    obj: Any?
) : MutablePropertyReference0Impl(
    obj,
    MessageThread::class.java,
    "_lastPurchaseOfferMessageAt",
    "get_lastPurchaseOfferMessageAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    /**
     * The receiver is cast per call, so a non-MessageThread fails here, not when constructed.
     */
    override fun get(): Any? = (receiver as MessageThread)._lastPurchaseOfferMessageAt

    override fun set(value: Any?) {
        (receiver as MessageThread)._lastPurchaseOfferMessageAt = value as RealmInstant?
    }
}

/*
 * Exposes SearchParams.objectId as a mutable property reference, with get and set casting the
 * untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.mongodb.kbson.BsonObjectId

internal object SearchParamsObjectIdProperty : MutablePropertyReference1Impl(SearchParams::class.java, "objectId", "getObjectId()Lorg/mongodb/kbson/BsonObjectId;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).objectId
    }

    /**
     * The cast is to non-null BsonObjectId, so null or any other type throws rather than being
     * stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).objectId = value as BsonObjectId
    }
}

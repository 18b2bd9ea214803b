/*
 * Exposes ValdadexSearch.objectId through untyped get and set accessors.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.mongodb.kbson.BsonObjectId

/**
 * Wraps the same objectId property, with the same casts, as ValdadexSearchIoRealmKotlinFields1.
 */
internal object ValdadexSearchIoRealmKotlinPrimaryKey1 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "objectId", "getObjectId()Lorg/mongodb/kbson/BsonObjectId;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).objectId
    /**
     * Casting to BsonObjectId throws on null or on any other value, so the id cannot be cleared
     * through this setter.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).objectId = value as BsonObjectId
    }
}

package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes objectId on a ValdadexSearch. Any other receiver type throws ClassCastException.
 */
internal object ValdadexSearchIoRealmKotlinFields1 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "objectId", "getObjectId()Lorg/mongodb/kbson/BsonObjectId;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).objectId
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).objectId = value as BsonObjectId
    }
}

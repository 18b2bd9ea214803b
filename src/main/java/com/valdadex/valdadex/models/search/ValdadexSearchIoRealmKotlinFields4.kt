/*
 * Reads and writes the nextId string of ValdadexSearch through untyped accessors; set casts to a
 * non-null String and throws on null or other types.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields4 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "nextId", "getNextId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).nextId
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).nextId = value as String
    }
}

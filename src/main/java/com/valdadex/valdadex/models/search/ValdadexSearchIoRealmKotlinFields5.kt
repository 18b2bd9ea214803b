/*
 * Reads and writes the lastId string of ValdadexSearch; the casts in get and set throw on any
 * other receiver or value type, including null.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields5 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "lastId", "getLastId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).lastId
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).lastId = value as String
    }
}

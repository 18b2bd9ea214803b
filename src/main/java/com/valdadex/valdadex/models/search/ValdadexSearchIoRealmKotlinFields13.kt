/*
 * Reads and writes ValdadexSearch.resultCount; set accepts any Number and truncates it with toInt,
 * so a Long 5 or a Double 5.9 stores 5.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields13 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "resultCount", "getResultCount()I", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).resultCount
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).resultCount = (value as Number).toInt()
    }
}

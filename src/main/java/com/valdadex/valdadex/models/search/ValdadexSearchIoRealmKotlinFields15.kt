/*
 * Reads and writes ValdadexSearch.totalResults; set converts any Number with toInt, so a Long
 * above Int.MAX_VALUE keeps only its low 32 bits.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields15 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "totalResults", "getTotalResults()I", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).totalResults
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).totalResults = (value as Number).toInt()
    }
}

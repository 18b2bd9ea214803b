/*
 * Reads and writes the baseSearchParsed flag of ValdadexSearch through untyped get and set; set
 * requires a non-null Boolean and throws otherwise.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields14 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "baseSearchParsed", "getBaseSearchParsed()Z", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).baseSearchParsed
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).baseSearchParsed = value as Boolean
    }
}

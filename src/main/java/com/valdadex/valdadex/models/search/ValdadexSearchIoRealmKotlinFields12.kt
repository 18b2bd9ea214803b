/*
 * Gives untyped read and write access to the transientSearchParams property of ValdadexSearch, a
 * second SearchParams field beside searchParams; set casts the value, so other types throw
 * ClassCastException.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields12 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "transientSearchParams", "getTransientSearchParams()Lcom/valdadex/valdadex/models/search/SearchParams;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).transientSearchParams
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).transientSearchParams = value as com.valdadex.valdadex.models.search.SearchParams
    }
}

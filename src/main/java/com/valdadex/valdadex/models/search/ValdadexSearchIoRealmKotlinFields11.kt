/*
 * Exposes ValdadexSearch.searchParams as a mutable property reference whose get and set cast the
 * receiver to ValdadexSearch and the value to SearchParams, throwing ClassCastException on other
 * types.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields11 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "searchParams", "getSearchParams()Lcom/valdadex/valdadex/models/search/SearchParams;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).searchParams
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).searchParams = value as com.valdadex.valdadex.models.search.SearchParams
    }
}

/*
 * Reads and writes ValdadexSearch.searchId; set casts to a non-null String, so passing null throws
 * rather than clearing the id.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields2 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "searchId", "getSearchId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).searchId
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).searchId = value as String
    }
}

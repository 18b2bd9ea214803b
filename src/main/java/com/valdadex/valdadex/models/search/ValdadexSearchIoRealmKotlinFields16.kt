/*
 * Gives untyped get and set access to the locationSearch flag of ValdadexSearch; its JVM getter is
 * getLocationSearch because the name has no is prefix.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields16 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "locationSearch", "getLocationSearch()Z", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).locationSearch
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).locationSearch = value as Boolean
    }
}

/*
 * Reads and writes ValdadexSearch.savedSearchId, an Int? boxed as java.lang.Integer in the getter
 * signature; unlike the other fields here, set accepts null.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields3 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "savedSearchId", "getSavedSearchId()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).savedSearchId
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).savedSearchId = value as Int?
    }
}

/*
 * Reads and writes the isSavedSearchEmailEnabled flag of ValdadexSearch; set casts its value to
 * Boolean, so a null or non-Boolean value throws instead of being stored.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields17 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "isSavedSearchEmailEnabled", "isSavedSearchEmailEnabled()Z", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).isSavedSearchEmailEnabled
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).isSavedSearchEmailEnabled = value as Boolean
    }
}

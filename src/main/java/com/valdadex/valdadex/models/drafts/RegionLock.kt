/*
 * Mutable property reference that reads and writes DraftContent's String regionLock.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.RegionLock
private object RegionLock : MutablePropertyReference1Impl(
    DraftContent::class.java,
    "regionLock",
    "getRegionLock()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).regionLock

    /**
     * Null cannot be stored through this setter, because the non-null String cast throws first.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).regionLock = value as String
    }
}

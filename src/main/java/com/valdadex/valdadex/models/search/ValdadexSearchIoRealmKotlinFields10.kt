package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The JVM signature keeps the is-prefix, isNorviRioApplied()Z, as Kotlin does for
 * Boolean properties named with is.
 */
internal object ValdadexSearchIoRealmKotlinFields10 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "isNorviRioApplied", "isNorviRioApplied()Z", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).isNorviRioApplied
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).isNorviRioApplied = value as Boolean
    }
}

/*
 * Reads and writes SearchParams.locLong through a mutable property reference object that casts its
 * untyped arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsLocLongProperty : MutablePropertyReference1Impl(SearchParams::class.java, "locLong", "getLocLong()D", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).locLong
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).locLong = (value as Number).toDouble()
    }
}

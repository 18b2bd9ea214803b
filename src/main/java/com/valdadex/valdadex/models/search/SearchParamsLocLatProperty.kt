/*
 * Reads and writes SearchParams.locLat through a mutable property reference object that casts its
 * untyped arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsLocLatProperty : MutablePropertyReference1Impl(SearchParams::class.java, "locLat", "getLocLat()D", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).locLat
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).locLat = (value as Number).toDouble()
    }
}

/*
 * Exposes SearchParams.locDistance as a mutable property reference whose get and set cast the
 * untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsLocDistanceProperty : MutablePropertyReference1Impl(SearchParams::class.java, "locDistance", "getLocDistance()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).locDistance
    }

    /**
     * Any Number is narrowed by toInt, so 25L becomes 25 and 12.7 becomes 12; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).locDistance = (value as Number).toInt()
    }
}

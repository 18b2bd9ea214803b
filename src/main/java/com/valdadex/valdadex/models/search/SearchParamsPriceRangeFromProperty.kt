/*
 * Reads and writes SearchParams.priceRangeFrom through a mutable property reference object that
 * casts its untyped arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsPriceRangeFromProperty : MutablePropertyReference1Impl(SearchParams::class.java, "priceRangeFrom", "getPriceRangeFrom()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).priceRangeFrom
    }

    /**
     * Any Number is accepted and narrowed by toInt, so 100L becomes 100 and 99.5 becomes 99.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).priceRangeFrom = (value as Number).toInt()
    }
}

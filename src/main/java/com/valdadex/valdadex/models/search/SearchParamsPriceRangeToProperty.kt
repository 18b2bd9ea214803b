/*
 * Reads and writes SearchParams.priceRangeTo through a mutable property reference object that
 * casts its untyped arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsPriceRangeToProperty : MutablePropertyReference1Impl(SearchParams::class.java, "priceRangeTo", "getPriceRangeTo()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).priceRangeTo
    }

    /**
     * Any Number goes through toInt, so 500L becomes 500 and 49.9 becomes 49.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).priceRangeTo = (value as Number).toInt()
    }
}

/*
 * Reads and writes SearchParams.sellerId through a mutable property reference object that casts
 * its untyped arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsSellerIdProperty : MutablePropertyReference1Impl(SearchParams::class.java, "sellerId", "getSellerId()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).sellerId
    }

    /**
     * Any Number is narrowed by toInt, so 42L becomes 42; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).sellerId = (value as Number).toInt()
    }
}

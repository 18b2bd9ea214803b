/*
 * Reads and writes the hashCode property of SearchParams through a mutable property reference
 * object.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsHashCodeProperty : MutablePropertyReference1Impl(SearchParams::class.java, "hashCode", "getHashCode()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).hashCode
    }

    /**
     * Any Number is accepted and narrowed by toInt, so 7L becomes 7 and 2.9 becomes 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).hashCode = (value as Number).toInt()
    }
}

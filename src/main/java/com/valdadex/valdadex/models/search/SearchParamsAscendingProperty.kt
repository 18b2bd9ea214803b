/*
 * Wraps SearchParams.ascending as a mutable property reference; get and set cast the untyped
 * receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsAscendingProperty : MutablePropertyReference1Impl(SearchParams::class.java, "ascending", "getAscending()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).ascending
    }

    /**
     * A null or non-Boolean value fails the cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).ascending = value as Boolean
    }
}

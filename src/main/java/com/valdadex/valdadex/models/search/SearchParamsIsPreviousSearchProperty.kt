/*
 * Reads and writes SearchParams.isPreviousSearch through a mutable property reference object that
 * casts the untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsIsPreviousSearchProperty : MutablePropertyReference1Impl(SearchParams::class.java, "isPreviousSearch", "isPreviousSearch()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).isPreviousSearch
    }

    /**
     * Only a non-null Boolean passes; null or another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).isPreviousSearch = value as Boolean
    }
}

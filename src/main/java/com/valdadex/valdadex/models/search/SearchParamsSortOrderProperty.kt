/*
 * Reads and writes SearchParams.sortOrder through a mutable property reference object that casts
 * the untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsSortOrderProperty : MutablePropertyReference1Impl(SearchParams::class.java, "sortOrder", "getSortOrder()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).sortOrder
    }

    /**
     * Null is accepted by this nullable cast; a non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).sortOrder = value as String?
    }
}

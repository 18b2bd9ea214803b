/*
 * Reads and writes SearchParams.query through a mutable property reference object that casts the
 * untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsQueryProperty : MutablePropertyReference1Impl(SearchParams::class.java, "query", "getQuery()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).query
    }

    /**
     * The nullable cast lets null through; any non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).query = value as String?
    }
}

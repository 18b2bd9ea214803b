/*
 * Exposes SearchParams.isForceKeywordSearch as a mutable property reference, with get and set
 * casting the untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsIsForceKeywordSearchProperty : MutablePropertyReference1Impl(SearchParams::class.java, "isForceKeywordSearch", "isForceKeywordSearch()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).isForceKeywordSearch
    }

    /**
     * The value must be a non-null Boolean; null or any other type throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).isForceKeywordSearch = value as Boolean
    }
}

/*
 * Exposes SearchParams.isSearchInDescription as a mutable property reference, with get and set
 * casting the untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsIsSearchInDescriptionProperty : MutablePropertyReference1Impl(SearchParams::class.java, "isSearchInDescription", "isSearchInDescription()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).isSearchInDescription
    }

    /**
     * The non-null Boolean cast means null or a value of another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).isSearchInDescription = value as Boolean
    }
}

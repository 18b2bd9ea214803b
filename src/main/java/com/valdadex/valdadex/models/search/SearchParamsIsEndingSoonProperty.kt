/*
 * Reads and writes SearchParams.isEndingSoon through a mutable property reference object that
 * casts its untyped arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsIsEndingSoonProperty : MutablePropertyReference1Impl(SearchParams::class.java, "isEndingSoon", "isEndingSoon()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).isEndingSoon
    }

    /**
     * The non-null Boolean cast throws on null or on any other type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).isEndingSoon = value as Boolean
    }
}

/*
 * Reads and writes SearchParams.zipCode through a mutable property reference object that casts the
 * untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsZipCodeProperty : MutablePropertyReference1Impl(SearchParams::class.java, "zipCode", "getZipCode()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).zipCode
    }

    /**
     * Null is accepted and stored; a value that is not a String throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).zipCode = value as String?
    }
}

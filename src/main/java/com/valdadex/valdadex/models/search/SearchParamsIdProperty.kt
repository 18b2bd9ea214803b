/*
 * Gives SearchParams.id a mutable property reference whose get and set take untyped arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsIdProperty : MutablePropertyReference1Impl(SearchParams::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).id
    }

    /**
     * The nullable cast lets null through unchanged; a non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).id = value as String?
    }
}

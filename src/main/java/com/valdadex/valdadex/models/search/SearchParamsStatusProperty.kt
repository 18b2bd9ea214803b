/*
 * Exposes SearchParams.status as a mutable property reference whose get and set cast untyped
 * arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsStatusProperty : MutablePropertyReference1Impl(SearchParams::class.java, "status", "getStatus()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).status
    }

    /**
     * The nullable cast passes null through; any other non-String type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).status = value as String?
    }
}

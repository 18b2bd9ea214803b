/*
 * Lets isLocationToggleLocked on SearchParams be read and written through a mutable property
 * reference taking untyped arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsIsLocationToggleLockedProperty : MutablePropertyReference1Impl(SearchParams::class.java, "isLocationToggleLocked", "isLocationToggleLocked()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).isLocationToggleLocked
    }

    /**
     * Null or a non-Boolean value fails this cast and throws instead of being stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).isLocationToggleLocked = value as Boolean
    }
}

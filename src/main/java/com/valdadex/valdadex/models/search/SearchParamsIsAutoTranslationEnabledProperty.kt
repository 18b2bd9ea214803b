/*
 * Exposes SearchParams.isAutoTranslationEnabled as a mutable property reference, with get and set
 * casting the untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsIsAutoTranslationEnabledProperty : MutablePropertyReference1Impl(SearchParams::class.java, "isAutoTranslationEnabled", "isAutoTranslationEnabled()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).isAutoTranslationEnabled
    }

    /**
     * Only a non-null Boolean is accepted; null or another type fails the cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).isAutoTranslationEnabled = value as Boolean
    }
}

/*
 * Reads and writes SearchParams.categoriesHasChanged through a mutable property reference object,
 * casting the untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsCategoriesHasChangedProperty : MutablePropertyReference1Impl(SearchParams::class.java, "categoriesHasChanged", "getCategoriesHasChanged()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).categoriesHasChanged
    }

    /**
     * The cast to non-null Boolean means that both null and a non-Boolean value throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).categoriesHasChanged = value as Boolean
    }
}

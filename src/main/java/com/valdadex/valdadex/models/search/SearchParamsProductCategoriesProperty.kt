/*
 * Exposes SearchParams.productCategories as a mutable property reference object whose get and set
 * cast the untyped receiver and value before reaching the property.
 */
package com.valdadex.valdadex.models.search

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsProductCategoriesProperty : MutablePropertyReference1Impl(SearchParams::class.java, "productCategories", "getProductCategories()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).productCategories
    }

    /**
     * The receiver must be a SearchParams, or the cast throws; the value is passed through
     * asRealmList, so null is stored as given.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).productCategories = asRealmList(value)
    }

    // Only the RealmList type is checked; the element type follows the property.
    @Suppress("UNCHECKED_CAST")
    private fun <T : RealmList<*>?> asRealmList(value: Any?): T = value as T
}

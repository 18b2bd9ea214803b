package com.valdadex.valdadex.models.search

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields9 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "categorySuggestions", "getCategorySuggestions()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).categorySuggestions
    /**
     * The SearchCategorySuggestion element type is not verified here. A mismatched list passes this cast
     * and fails only when elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).categorySuggestions = value as RealmList<SearchCategorySuggestion>
    }
}

package com.valdadex.valdadex.models.search

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValdadexSearchIoRealmKotlinFields8 : MutablePropertyReference1Impl(ValdadexSearch::class.java, "availableRefinements", "getAvailableRefinements()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?) = (receiver as ValdadexSearch).availableRefinements
    /**
     * The SearchRefinement element type is not verified here. A list of another type passes this cast
     * and fails when read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as ValdadexSearch).availableRefinements = value as RealmList<SearchRefinement>
    }
}

package com.valdadex.valdadex.models.previoussearch

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A search term the user searched for (see PreviousSearch.kt), one per lower-cased term, with the
 * hash of the search parameters it ran with and when it ran (epoch milliseconds).
 */
class PreviousSearch : RealmObject {
    @PrimaryKey
    var termLowercase: String = ""
    var term: String = ""
    var searchParamsHashCode: Int = 0
    var savedSearchEmailEnabled: Boolean = false
    var timestamp: Long = 0

    val isSavedSearchEmailEnabled: Boolean get() = savedSearchEmailEnabled

    companion object {
        /** The searches that have a term; blank terms are dropped. */
        fun excludeEmptyTermSearches(searches: List<PreviousSearch>): List<PreviousSearch> =
            searches.filter { it.term.isNotBlank() }
    }
}

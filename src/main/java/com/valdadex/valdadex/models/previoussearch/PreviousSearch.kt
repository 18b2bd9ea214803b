/*
 * Fills a new PreviousSearch from the given term and options, stamps it with the current time in
 * milliseconds, and stores it with copyToRealm in WriteMode.ALL.
 */
package com.valdadex.valdadex.models.previoussearch

import realm.RealmWriteScope
import realm.WriteMode

fun RealmWriteScope.previousSearch(
    termLowercase: String,
    term: String,
    searchParamsHashCode: Int = 0,
    isSavedSearchEmailEnabled: Boolean = false
): PreviousSearch {
    val obj = PreviousSearch()
    obj.termLowercase = termLowercase
    obj.term = term
    obj.searchParamsHashCode = searchParamsHashCode
    obj.savedSearchEmailEnabled = isSavedSearchEmailEnabled
    obj.timestamp = System.currentTimeMillis()
    return copyToRealm(obj, WriteMode.ALL)
}

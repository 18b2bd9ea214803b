/*
 * Counts searches of a lowercased term and records when an onboarding sheet was last shown; its
 * flags decide count resets and onboarding, and searchedTerm stores new entries.
 */
package com.valdadex.valdadex.models.previoussearch

import realm.RealmWriteScope
import realm.WriteMode

import io.realm.kotlin.types.annotations.PrimaryKey

import io.realm.kotlin.types.RealmObject as ItemHandle

import java.util.concurrent.TimeUnit

class SearchedTerm : ItemHandle {
    @PrimaryKey
    var lowercaseTerm: String? = null
    var count: Int = 0
    var lastOnboardingSheetShownDate: Long = 0

    private val isOlderThanOneYear: Boolean
        get() = (System.currentTimeMillis() - lastOnboardingSheetShownDate) > TimeUnit.DAYS.toMillis(182) // approx. 6 months.

    val isCountResetThresholdReached: Boolean
        get() = count >= 6

    val isReadyToShowOnboarding: Boolean
        get() = (count > 0) && (count % 3 == 0) && isOlderThanOneYear

}

fun RealmWriteScope.searchedTerm(term: String): SearchedTerm {
    val obj = SearchedTerm()
    obj.lowercaseTerm = term.lowercase()
    return copyToRealm(obj, WriteMode.ALL)
}

/*
 * Reads and clears ListingDraft records in an injected singleton Realm, by id, by the activeDraft
 * flag, or as a list with the newest first.
 */
package com.valdadex.valdadex.dao

import com.valdadex.valdadex.models.drafts.ListingDraft

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DraftListingDao @Inject constructor(val realm: Realm) {
    fun findById(draftId: String): ListingDraft? = realm.where(ListingDraft::class.java)
        .equalTo("_id", draftId)
        .findFirst()

    /**
     * findFirstAsync returns a placeholder object at once, which fills in when the query finishes,
     * so the result is never null even when no draft matches.
     */
    fun findByIdAsync(draftId: String): ListingDraft = realm.where(ListingDraft::class.java)
        .equalTo("_id", draftId)
        .findFirstAsync()

    private fun activeDraftQuery(): RealmQuery<ListingDraft> =
        realm.where(ListingDraft::class.java).equalTo("activeDraft", true)

    fun findActiveDraft(): ListingDraft? = activeDraftQuery().findFirst()

    fun findActiveDraftResults(): RealmResults<ListingDraft> = activeDraftQuery().findAll()

    /**
     * Leaves out every draft whose id contains "local_draft" and orders the rest by modified, most
     * recent first.
     */
    fun findAllDrafts(): RealmResults<ListingDraft> =
        realm.where(ListingDraft::class.java)
            .not()
            .contains("_id", "local_draft")
            .sort("modified", Sort.DESCENDING)
            .findAll()

    fun removeAllDrafts() {
        realm.executeTransaction {
            it.delete(ListingDraft::class.java)
        }
    }
}

/*
 * Publishes the first draft of ListingDraft.getActiveResult on the UI Realm through LiveData. The
 * constructor seeds the value and registers this object as a change listener, and onCleared
 * removes the listeners again. On each change, a non-empty result with a valid first draft is
 * republished.
 */
package com.valdadex.valdadex.syi.header

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.util.RealmResultsChangeListener
import com.valdadex.valdadex.util.RealmUtils

import io.realm.RealmResults

class DraftCampaignViewModel : ViewModel(), RealmResultsChangeListener<ListingDraft> {

    val draftLiveData = MutableLiveData<ListingDraft>()
    val realm = RealmManager.uiRealm()
    private var lastCampaignAndDraftId = ""

    val draftResult = ListingDraft.getActiveResult(realm)

    init {
        // Seeding lets observers get a draft immediately instead of waiting for the first change.
        if (!draftResult.isNullOrEmpty()) draftLiveData.value = draftResult.first()
        draftResult?.addChangeListener(this)
    }

    override fun onChange(result: RealmResults<ListingDraft>) {
        // An empty result keeps the last published draft.
        if (result.isEmpty()) {
            return
        }

        val draft = result.first()

        if (RealmUtils.isValid(draft)) {
            draft?.let {
                // Example: id "d1" with campaign "Spring" gives "d1Spring"; with no campaign it is
                // just "d1".
                val currentCampaignAndDraftId = it.id + getCampaignName(draft)

                if (lastCampaignAndDraftId != currentCampaignAndDraftId) {
                    lastCampaignAndDraftId = currentCampaignAndDraftId
                }

                draftLiveData.value = it
            }
        }
    }

    private fun getCampaignName(draft : ListingDraft) : String{
        val campaignName = draft.draftContent!!.campaign?.name.orEmpty()
        return campaignName
    }

    override fun onCleared() {
        super.onCleared()
        // Removes every listener on the results so they no longer call into a cleared view model.
        draftResult?.removeAllChangeListeners()
    }
}

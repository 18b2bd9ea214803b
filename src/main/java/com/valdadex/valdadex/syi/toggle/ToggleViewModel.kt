/*
 * Loads the active listing draft from the UI Realm once, at construction, and exposes its auction
 * flag and edit-request state as LiveData. setIsAuction writes the flag and a matching duration
 * back inside a transaction, then publishes the draft on onSaveDraftListener on every call after
 * the first. If no valid active draft exists, draft stays uninitialized and setIsAuction does
 * nothing.
 */
package com.valdadex.valdadex.syi.toggle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.util.RealmUtils

class ToggleViewModel : ViewModel() {
    private val realm = RealmManager.uiRealm()
    /**
     * Only assigned when getActive returns a valid, non-null draft, which is why setIsAuction
     * checks isInitialized first.
     */
    private lateinit var draft: ListingDraft

    val toggleVisibility = MutableLiveData<Boolean>()
    val toggleLiveData = MutableLiveData<Boolean>()

    val onSaveDraftListener = MutableLiveData<ListingDraft>()

    /**
     * Set after the first successful setIsAuction, so the first call writes the draft without
     * publishing it.
     */
    private var initialized = false

    init {
        ListingDraft.getActive(realm).let {
            if (RealmUtils.isValid(it) && it != null) {
                draft = it
                setUpDraft()
            }
        }
    }

    private fun setUpDraft() {
        // Null when the draft has no draftContent.
        toggleLiveData.value = draft.draftContent?.listing_isAuction
        toggleVisibility.value = draft.isEditRequest
    }

    fun setIsAuction(isAuction: Boolean) {
        if (::draft.isInitialized) {
            if (RealmUtils.isValid(draft)) {
                safeExecuteTransaction {
                    draft.draftContent!!.listing_isAuction = isAuction
                    // The duration follows the mode: setIsAuction(true) stores 7 days,
                    // setIsAuction(false) stores 30.
                    draft.draftContent!!.durationDays = if (isAuction) 7 else 30
                }
                // The first call only initializes the draft, later calls save it
                if (initialized) onSaveDraftListener.value = draft
                initialized = true
            }
        }
    }
}

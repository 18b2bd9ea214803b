/*
 * Backs the saved search sheet. It turns the email flag from the fragment arguments into the
 * isEmailEnabled event and forwards save, remove and email-toggle requests to SearchManager. Each
 * callback keeps only its success flag and posts it with postValue, which works from any thread.
 * The sheet observes these events to show messages and close.
 */
package com.valdadex.valdadex.screens.results.components

import androidx.lifecycle.SavedStateHandle
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import javax.inject.Inject

/**
 * ViewModel for the saved search bottom sheet
 */
class SavedSearchViewModel @Inject constructor(
    private val searchManager: SearchManager,
    savedStateHandle: SavedStateHandle
) : BaseBottomSheetViewModel<SavedSearchState>(
    initialState = SavedSearchState(
        savedStateHandle
            .get<Boolean>(SavedSearchActionSheet.ARG_IS_EMAIL_ENABLED) ?: false
    )
) {
    val isEmailEnabled = SingleVoidLiveEvent()
    val isSearchSaved = SingleVoidLiveEvent()
    val isSearchDeleted = SingleVoidLiveEvent()

    init {
        // On each state the base class delivers, copies the email flag into isEmailEnabled.
        subscribe { state ->
            isEmailEnabled.value = state.isSavedSearchEmailEnabled
        }
    }

    fun save(valdadexSearch: ValdadexSearch, sendEmail: Boolean) {
        searchManager.saveSearch(
            valdadexSearch,
            false,
            sendEmail
        ) { success, _, _, _ ->
            isSearchSaved.postValue(success)
        }
    }

    /**
     * Posts the success flag; the sheet closes only when it is true.
     */
    fun remove(savedSearch: SavedSearch) {
        searchManager.removeSavedSearch(savedSearch) { success, _, _, _ ->
            isSearchDeleted.postValue(success)
        }
    }

    /**
     * A successful update posts nothing, so the sheet stays open. A failure reuses isSearchSaved,
     * so the sheet shows the save error without closing.
     */
    fun updateEmailNotification(sendEmails: Boolean, savedSearch: SavedSearch) {
        searchManager.setNotificationStatusOfSavedSearch(
            sendEmails,
            savedSearch
        ) { success, _, _, _ ->
            // Report a failed update as a failed save
            if (!success) {
                isSearchSaved.postValue(false)
            }
        }
    }

    override fun onConfirm() {
        // no-ops
    }

    override fun onCancel() {
        super.onCancel()
    }
}

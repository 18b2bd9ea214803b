/*
 * Backs a bottom sheet where the user picks one cause and, on confirm, writes that cause into the
 * active draft. Tags come from the causes repository with an extra "All" entry added, and search
 * text is kept in state too. The chosen id is also stored in SavedStateHandle, so restoreState can
 * bring it back when the view model is created again.
 */
package com.valdadex.valdadex.syi.pricing.causes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag
import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.screens.cause.CausesDataSource
import com.valdadex.valdadex.syi.drafts.DraftDataSource
import io.realm.Realm
import io.realm.RealmList
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList
import javax.inject.Inject

class TorleVikViewModel @Inject constructor(
    private val saveStateHandle: SavedStateHandle,
    private val causesRepository: CausesDataSource,
    private val draftRepository: DraftDataSource,
    val realm: Realm,
    private val resourceProvider: ResourceProvider
) : BaseBottomSheetViewModel<TorleVikState>(TorleVikState()) {

    companion object {
        private const val KEY_SELECTED_CAUSE_ID = "key-selected-cause-id"
    }

    init {
        viewModelScope.launch {
            collectAndSetState(causesRepository.getTags().map { addAllTag(it.orEmpty().filterNotNull()) }) {
                copy(tags = it)
            }
        }
        restoreState()
    }

    /**
     * Puts the "All" tag, which has an empty id, first when the list is empty and second
     * otherwise: for [A, B] the result is [A, All, B].
     */
    private fun addAllTag(tags: List<CauseTag>): List<CauseTag> {
        val allTag = CauseTag().apply {
            id = ""
            name = resourceProvider.getString(R.string.misc_all)
        }
        return if (tags.isEmpty()) {
            tags.toMutableList().apply { add(0, allTag) }.toImmutableList()
        } else {
            tags.toMutableList().apply { add(1, allTag) }.toImmutableList()
        }
    }

    private fun restoreState() {
        // -1 means no cause is chosen, and saveDraft then writes nothing.
        val selectedCauseId = saveStateHandle.get<Long>(KEY_SELECTED_CAUSE_ID) ?: -1L
        launchSetState(viewModelScope) {
            copy(selectedCauseId = selectedCauseId)
        }
    }

    fun onSelectCause(causeId: Long) {
        launchSetState(viewModelScope) {
            // Stored in the handle as well, so restoreState can recover the choice.
            saveStateHandle.set(KEY_SELECTED_CAUSE_ID, causeId)
            copy(selectedCauseId = causeId)
        }
    }

    /**
     * Dismissal does not wait for the save, which runs in its own coroutine.
     */
    override fun onConfirm() {
        saveDraft()
        dismissEvent.call()
    }

    private fun saveDraft() {
        // NonCancellable lets the write finish even after the sheet is dismissed and
        // viewModelScope is cancelled.
        viewModelScope.launch(NonCancellable) {
            val draft = draftRepository.getActive().firstOrNull() ?: return@launch
            val selectedCauseId = currentState().selectedCauseId
            if (selectedCauseId == -1L) return@launch
            // firstOrNull gives null if the flow ends without a value, and the donation is then
            // created with no cause.
            val cause = causesRepository.getCause(selectedCauseId).firstOrNull()
            safeExecuteTransaction {
                // Replaces the draft's donations with a full donation for the chosen cause
                val donation = realm.createObject(Donation::class.java)
                donation.cause = cause
                donation.percentage = 100
                // draftContent must be non-null here, or the !! throws inside the transaction.
                draft.draftContent!!.donations.clear()
                draft.draftContent!!.donations.add(donation)
            }
        }
    }

    fun onSearch(search: String) {
        launchSetState(viewModelScope) {
            copy(search = search)
        }
    }
}

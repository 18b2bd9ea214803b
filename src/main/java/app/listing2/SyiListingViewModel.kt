/*
 * Holds the listing form state, which starts from two saved-state arguments and is then updated by
 * the draft repository's stream and by reserve-price fee events. Edits go through updateDraft,
 * which saves through the sales manager with at most one save in flight. Edits that arrive during
 * a save collapse into a single follow-up save of the latest draft. Clearing the view model may
 * persist the last draft in a scope that outlives it.
 */
package app.listing2

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core2.ReservePriceChange
import app.core2.SealedStateBase
import app.data.UserSalesManager as DraftRepository
import app.listing3.ListingDraftRepository
import base.ReduxViewModel
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.util.FacebookEventUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.UserSessionStore
import javax.inject.Inject

class SyiListingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    valdadexAnalytics: UserSessionStore,
    private val userSalesManager: DraftRepository,
    private val draftRepository: ListingDraftRepository,
    private val feesEvents: MutableSharedFlow<SealedStateBase>,
    private val syiAnalytics: AnalyticsLogger
) : ReduxViewModel<DraftState>(
    DraftState(
        syiSourceValue = savedStateHandle["arg_syi_source_value"] ?: "",
        syiSourceSectionValue = savedStateHandle["arg_syi_source_section_value"] ?: ""
    )
) {
    private val analytics = valdadexAnalytics
    /**
     * Becomes true on the first save and stays true, after which every updateDraft call sets
     * hasChangesWhileSaving.
     */
    private var hasSavedDraft: Boolean = false
    private var isSaving: Boolean = false
    private var isSaveQueued = false
    private var queuedDraft: ListingDraft? = null
    private var isDraftInvalid = false
    private var hasChangesWhileSaving = false
    init {
        // The screen is logged first so that a tracker session exists before syi_start is sent.
        syiAnalytics.logScreen(state.syiSourceSectionValue)
        syiAnalytics.logEvent("syi_start", "source" to state.syiSourceValue)

        viewModelScope.launch {
            val drafts = draftRepository.observeListing()
            // Each emission replaces the draft and bumps increment, so the new state differs from
            // the old one even when an equal draft is emitted again.
            drafts.collectAndSetState { draft ->
                copy(draft = draft, increment = increment+1)
            }
        }

        viewModelScope.launch {
            feesEvents.filterIsInstance<ReservePriceChange>()
                .collectAndSetState { copy(feesExitImmediately = it.feesExitImmediately) }
        }

    }
    /**
     * The callback mutates the draft in place before the save; passing null skips that step.
     */
    fun updateDraft(draft: ListingDraft, function: ((ListingDraft) -> Unit)? ) {
        if( hasSavedDraft ) hasChangesWhileSaving = true
        function?.invoke(draft)
        saveDraft(draft)
    }

    fun publishListing() {
        launchSetState(viewModelScope) {
            copy(isPublished = true)
        }
        analytics.trackEvent("syi_item_published", "source" to state.syiSourceValue)
        FacebookEventUtil.logSubmitApplication()
    }

    private fun saveDraft(draft: ListingDraft) {
        if (!hasSavedDraft) hasSavedDraft = true

        // A call made while a save is running queues another save for when it finishes.
        if (isSaving) {
            Log.d("DRAFT_VM", "We currently in progress of saving")
            // Only the latest queued draft is kept: if B and then C arrive while A is saving, B is
            // overwritten and only C is saved next.
            isSaveQueued = true
            queuedDraft = draft
            return
        }

        if (isDraftInvalid) {
            Log.d("DRAFT_VM", "Draft invalid! or we're editing")
            isSaveQueued = false
            return
        }

        isSaving = true
        viewModelScope.launch {
            val res = userSalesManager.saveDraft(draft)
            Log.d("DRAFT_VM", "Draft saved!, ${res.isSuccess}, ${res.code}, ${res.message}")
            // This is cleared before the follow-up call, otherwise the recursive saveDraft would
            // see a save in progress and queue itself again.
            isSaving = false
            if (isSaveQueued) {
                isSaveQueued = false
                // Falls back to the draft just saved if no draft was queued.
                saveDraft(queuedDraft ?: draft)
            }
        }
    }

    companion object {}

    override fun onCleared() {
        super.onCleared()
        // There is nothing to persist if the repository has not delivered a draft yet.
        val draft = state.draft ?: return
        if( draft.shouldDeleteWithoutAsking() ) {
            // viewModelScope is already cancelled during onCleared, so this save is launched in
            // GlobalScope instead.
            GlobalScope.launch {
                // Must complete even though the scope is being cancelled
                withContext(NonCancellable) {
                    draftRepository.saveDraft(draft)
                }
            }
        }
    }
}

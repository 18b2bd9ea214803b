/*
 * Presenter for a listing screen that seeds its state from saved arguments, mirrors the draft,
 * template and cause repositories into that state, and turns UI events into either state changes
 * or one-off events on the channel. A promo code waits in lastVisuallyRemovedItemId while a
 * three-second job shows the snackbar. When that job ends, or when a dismissal, snackbar dismissal
 * or destroy cuts it short, the code is applied through draftRepository and then cleared. A reload
 * cancels the job and discards the waiting code.
 */
package app.listing4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cause.CausesRepository
import app.events.EventChannel
import app.listing.cell.BasicListCellState
import app.listing4.SellItemEvent.*
import app.listing3.ListingDraftRepository
import app.listing2.ListingDraftRepository as TemplateRepository
import app.text.TextResources
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.bottomsheet.ScreenPresenter

class ListingViewModel(
    private val draftRepository: ListingDraftRepository,
    private val causesRepository: CausesRepository,
    private val templateRepository: TemplateRepository,
    private val resourceProvider: TextResources,
    savedStateHandle: SavedStateHandle
) : ScreenPresenter<SellItemState>(SellItemState()), DefaultLifecycleObserver {

    /**
     * Carries one-off navigation and sheet events to the screen; state changes go through setState
     * instead.
     */
    val events = EventChannel()

    /**
     * The current snackbar countdown; it stays null until the first promo flow starts it.
     */
    private var loadJob: Job? = null

    init {
        val promoCode = savedStateHandle.get<String>("arg_promo_code")
        val causeId = savedStateHandle.get<Long>("arg_cause_id")

        viewModelScope.launch {
            // Only the first emission of the cause flow is taken; with no cause id, or a null
            // flow, cause stays null.
            val cause = causeId?.let { causesRepository.observeCause(it)?.firstOrNull() }
            setState { copy(promoCode = promoCode, cause = cause) }
        }

        viewModelScope.launch {
            // Every drafts emission rebuilds the whole list, and drafts whose listState is null
            // are left out.
            collectAndSetState(draftRepository.observeDrafts()) { items ->
                copy(
                    items = items.mapNotNull { it.listState(resourceProvider) }
                )
            }
        }

        viewModelScope.launch {
            // hasTemplates is true only while the template list is non-empty.
            collectAndSetState(templateRepository.observeTemplates().map { it.isNotEmpty() }) { hasDrafts ->
                copy(hasTemplates = hasDrafts)
            }
        }
    }

    fun onEvent(event: SellItemEvent) {
        when (event) {
            // A dismissal only flushes the pending code while the countdown is still running.
            DismissEvent -> cancelIfActive()
            is FormField -> saveDraft(event.resId)
            is SheetContent -> setDraftState(event.cell)
            AppSettings -> reloadDraft()
            is Link -> startPromoFlow(event.id)
            MakeOfferEvent -> {
                events.send(CreateNewListing(state.promoCode, state.cause))
            }
            BadgeTab -> {
                events.send(OpenTemplates(state.promoCode))
            }
            DismissSnackbar -> cancelAndReset()
            GiveFeedBackClick -> {
                events.send(OpenFeedBackSheet)
            }
        }
    }

    private fun saveDraft(resId: String) = viewModelScope.launch {
        // When no draft matches, nothing is sent.
        val request = draftRepository.getDraft(resId, state.promoCode, state.cause)
            ?: return@launch
        events.send(SaveDraftEvent(request))
    }

    /**
     * The undo flag is reset so the replaced cell no longer counts as undone.
     */
    private fun setDraftState(cell: BasicListCellState) = viewModelScope.launchSetState {
        replaceItem(
            cell.copy(hasClickedUndo = false)
        )
    }

    /**
     * Drops the timer without applying the pending code and brings back lastRemovedItem with its
     * undo flag set.
     */
    private fun reloadDraft() {
        loadJob?.cancel()
        viewModelScope.launch {
            clearDraftState()
            resetState()
        }
    }

    /**
     * Any code already waiting in lastVisuallyRemovedItemId is applied before the new one replaces it, so a
     * quick second call never drops the first.
     */
    private fun startPromoFlow(promoCode: String) {
        viewModelScope.launch {
            applyPromoFromState()
            setPromoCode(promoCode)
        }
        // Cancels any earlier countdown, so only one timer drives the snackbar at a time.
        restartJob()
    }

    // Applies the pending change after a delay unless the job is cancelled first.
    private fun restartJob() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            markSubmitting()
            // If the job is cancelled during this wait, neither of the next two steps runs for it.
            delay(3000)
            resetState()
            resolvePromoAndClear()
        }
    }

    /**
     * The pending code is applied now instead of after the delay; NonCancellable keeps the save
     * and the clearing of lastVisuallyRemovedItemId from being cut short.
     */
    private fun cancelAndReset() {
        loadJob?.cancel()
        viewModelScope.launch {
            withContext(NonCancellable) {
                resetState()
                resolvePromoAndClear()
            }
        }
    }

    private fun cancelIfActive() {
        // A finished or cancelled job is ignored here, so the pending code is not applied twice.
        if (loadJob?.isActive == true) {
            cancelAndReset()
        }
    }

    private suspend fun applyPromoCode(promoCode: String) {
        // The draft is looked up with no promo code or cause attached; a missing draft means
        // nothing is saved.
        val draft = draftRepository.getDraft(promoCode, null, null) ?: return
        draftRepository.saveDraft(draft)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A pending code is flushed on destroy so it is not lost along with the timer.
        if (loadJob?.isActive == true) {
            cancelAndReset()
        }
        super.onDestroy(owner)
    }

    private suspend fun applyPromoFromState() {
        // Returns early when no code is waiting.
        val promoCode = state.lastVisuallyRemovedItemId ?: return
        withContext(NonCancellable) {
            applyPromoCode(promoCode)
        }
    }

    private suspend fun setPromoCode(promoCode: String) {
        setState { copy(lastVisuallyRemovedItemId = promoCode) }
    }

    private suspend fun markSubmitting() = setState { copy(isSnackbarVisible = true) }

    private suspend fun resetState() = setState { copy(isSnackbarVisible = false) }

    private suspend fun resolvePromoAndClear() {
        val promoCode = state.lastVisuallyRemovedItemId
        if (promoCode != null) {
            applyPromoCode(promoCode)
        }
        // The field is cleared even when it was already null, so the next flow starts empty.
        setState { copy(lastVisuallyRemovedItemId = null) }
    }

    private suspend fun clearDraftState() = setState {
        // Marks the last removed item as undone and drops the pending code in a single state
        // update.
        replaceItem(
            this.lastRemovedItem?.copy(hasClickedUndo = true)
        ).copy(
            lastVisuallyRemovedItemId = null
        )
    }
}

/*
 * Drives the cause screen: the slug comes from saved state, and when present the cause is observed
 * into state and fetched, followed by a refresh of all causes. A shared flow of search actions is
 * both written to by public methods and read here, with each handled action routed to event
 * channels or disposable bags. Draft listings set the integrated-payment flag in state, while a
 * separate check reports the result through one of two bags.
 */
package app.cause

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.autocomplete.SearchSuggestion
import app.core2.ApplyFilterAction
import app.core2.ItemListingRepository
import app.core2.NoOpAction
import app.core2.OpenSearchOriginAction
import app.core2.SearchAction
import app.core2.SearchTermChange
import app.core2.ShowMessageAction
import app.data.UserListingsRepository
import app.events.DisposableBag
import app.events.EventChannel
import app.resources2.R
import app.text.TextResources
import base.ReduxViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CauseViewModel(
    private val causesRepository: CausesRepository,
    private val autoCompleteEvents: MutableSharedFlow<SearchAction>,
    private val resourceProvider: TextResources,
    private val userRepository: UserListingsRepository,
    savedStateHandle: SavedStateHandle,
) : ReduxViewModel<CauseState>(
    CauseState(causeSlug = savedStateHandle["cause-slug"] ?: "")
) {

    val messageText = EventChannel<String>()
    val titleText = EventChannel<String>()
    val errorText = EventChannel<String>()

    val listingEvent = DisposableBag()
    val userEvent = DisposableBag()
    val integratedPaymentEvent = DisposableBag()
    val notIntegratedPaymentEvent = DisposableBag()

    init {
        // With an empty slug nothing is observed or fetched, so state.cause stays null.
        if (state.causeSlug.isNotEmpty()) {
            observeCause()
            loadCause()
        } else {
            Log.d("CauseViewModel", "Invalid cause slug. ${state.causeSlug}")
        }
        autoCompleteEvents.onEach { action ->
            when (action) {
                is ShowMessageAction -> {
                    errorText.n(action.message)
                }

                NoOpAction -> listingEvent.call()
                ItemListingRepository -> userEvent.call()
                is OpenSearchOriginAction -> postMessage(action.selectedTabType)
                else -> {}
            }
            // Clearing the replay cache after each action stops the same action being handed again
            // to a later subscriber.
            autoCompleteEvents.resetReplayCache()
        }.launchIn(viewModelScope)
        viewModelScope.launch {
            collectAndSetState(userRepository.observeDraftListings()) {
                // The first draft decides the flag; with no drafts it defaults to true, matching
                // the state default.
                copy(
                    hasUserIntegratedPayment = it.firstOrNull()?.hasIntegratedPayment ?: true
                )
            }
        }
    }

    private fun sendEvent(event: SearchAction) = viewModelScope.launch {
        autoCompleteEvents.emit(event)
    }

    private fun observeCause() = viewModelScope.launch {
        collectAndSetState(causesRepository.observeCause(state.causeSlug)) { cause ->
            copy(updateIncrement = updateIncrement + 1, cause = cause)
        }
    }

    /**
     * The fetch runs on IO and only after it returns are causes refreshed, on the main thread.
     */
    private fun loadCause() = viewModelScope.launch(Dispatchers.IO) {
        causesRepository.fetchCause(state.causeSlug)
        loadUserData()
    }

    private suspend fun loadUserData() = withContext(Dispatchers.Main) {
        causesRepository.refreshCauses()
    }

    private fun checkUserIntegratedPayment() {
        viewModelScope.launch {
            // A true result triggers integratedPaymentEvent, false triggers
            // notIntegratedPaymentEvent.
            if (userRepository.loadUserListings()) {
                integratedPaymentEvent.call()
            } else {
                notIntegratedPaymentEvent.call()
            }
        }
    }

    private fun postMessage(messageType: SearchSuggestion.Source) {
        val message = when (messageType) {
            // Only the listing message includes the slug; the user message is a fixed string.
            SearchSuggestion.Source.LISTING -> resourceProvider.getFormattedString(R.string.cause_listing_message, state.causeSlug)
            SearchSuggestion.Source.USER -> resourceProvider.getString(R.string.cause_user_message)
        }
        messageText.n(message)
    }

    /**
     * Only CheckIntegratedPayment is acted on; every other event is ignored.
     */
    fun onEvent(event: BlockedMemberAdapter) {
        when (event) {
            is BlockedMemberAdapter.CheckIntegratedPayment -> checkUserIntegratedPayment()
            else -> {}
        }
    }

    /**
     * Both publish into the shared flow from a launched coroutine, so callers never suspend on
     * emit and get back the Job.
     */
    fun setHasIntegratedPayment(value: Boolean) = sendEvent(ApplyFilterAction(value))
    fun searchCauses(searchTerm: String) = sendEvent(SearchTermChange(searchTerm))

    companion object
}

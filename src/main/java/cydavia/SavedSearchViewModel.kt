/*
 * Drives a sheet that creates, edits the alerts of, or deletes a saved search. The initial state
 * comes from navigation arguments, and init starts three observers: one for the push feature
 * toggle, one for the stored saved search (reduced through CollectSearchState), and one for the
 * search draft, all merging into the shared state. onEvent routes UI actions: Done saves when no
 * saved search exists, and otherwise updates only if the switches differ from the stored flags.
 * Outcomes reach the sheet through the DisposableBag fields.
 */
package cydavia

import androidx.lifecycle.SavedStateHandle
import api.ValueMap
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core2.SavedSearchDeletionRequested
import app.data.SavedSearchRepository
import app.data.SearchBuilderRepository
import app.events.DisposableBag
import app.events.call
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import push.FeatureToggleService
import push.UserSessionStore
import ui.bottomsheet.ScreenPresenter

/**
 * Missing arguments fall back to -1 for the saved search id, empty strings for the search id and
 * type, and false for undo-style deletion.
 */
class SavedSearchViewModel(
    private val configuration: FeatureToggleService,
    private val savedSearchRepository: SavedSearchRepository,
    private val searchRepository: SearchBuilderRepository,
    private val valdadexAnalytics: UserSessionStore,
    private val dispatcherProvider: DispatcherProvider,
    private val savedSearchEvents: MutableSharedFlow<SavedSearchDeletionRequested>,
    savedStateHandle: SavedStateHandle
) : ScreenPresenter<CydaViaState>(
    initialState =
        CydaViaState(
            savedSearchId = savedStateHandle.get<Int>("arg_saved_search_id") ?: -1,
            searchId = savedStateHandle.get<String>("arg_search_id") ?: "",
            saveSearchType = savedStateHandle.get<String>("arg_saved_search_type") ?: "",
            useDeleteWithUndo = savedStateHandle.get<Boolean>("arg_use_delete_with_undo") ?: false
        )
) {
    val saveSuccess = DisposableBag<Boolean>()
    val deleteSuccess = DisposableBag<Boolean>()
    val updateSuccess = DisposableBag<Boolean>()
    // Fired when the user asks to edit the saved search.
    val dismissEvent = DisposableBag()
    // Observed by the sheet, which opens the system notification settings.
    val openSettingsEvent = DisposableBag()

    init {
        observePushToggle()
        observeSavedSearch()
        observeSearchResults()
    }

    private fun observePushToggle() {
        dispatch(viewModelScope) {
            copy(
                isPushFeatureToggleEnabled =
                    configuration.isEnabled(FeatureToggleService.FeatureToggle.SavedSearchPushToggle)
            )
        }
    }

    private fun saveSearch() = viewModelScope.launch(dispatcherProvider.getMain()) {
        val newState = state
        // Email is requested only when the draft allows it. For example, a checked switch with
        // isEmailSwitchEnabled false still sends false.
        val emailEnabled = if (newState.isEmailSwitchEnabled) newState.isEmailSwitchChecked else false
        val pushEnabled = newState.isPushSwitchChecked
        val result = savedSearchRepository.createSavedSearch(
            searchId = newState.searchId,
            parameters = newState.searchApiParams ?: ValueMap(),
            email = emailEnabled,
            push = pushEnabled
        )
        // The result is sent whether or not the save succeeded. Analytics runs only on success.
        saveSuccess.send(result.isSuccess)
        if (result.isSuccess) {
            // If the result carries no data, the event is tracked with a null id.
            val savedSearchId = result.data?.toString()
            valdadexAnalytics.trackEvent(
                "search_saved",
                "saved_search_id" to savedSearchId
            )
        }
    }

    private fun observeSavedSearch() = viewModelScope.launch(dispatcherProvider.getMain()) {
        // Each emission, including null for no saved search, replaces hasSavedSearch and the email
        // and push flags and switches through reduceSearchState.
        savedSearchRepository.observeSavedSearchItems(state.savedSearchId).collectAndReduce {
            with(CollectSearchState) { reduceSearchState(it) }
        }
    }

    private fun observeSearchResults() = viewModelScope.launch(dispatcherProvider.getMain()) {
        searchRepository.observeSearchDrafts(state.searchId).collect { search ->
            updateState {
                // This repeats the rule in reduceSearchState, so it holds whichever flow emits
                // last. With no saved search and 25 results, push becomes unchecked. At 20 results
                // or fewer, or when a saved search exists, the current switch value stays.
                copy(
                    searchTerm = search.searchParams?.query ?: "",
                    searchResultCount = search.resultCount,
                    isEmailSwitchEnabled = search.isSavedSearchEmailEnabled,
                    searchApiParams = search.asParams(),
                    isPushSwitchChecked =
                        if (hasSavedSearch || search.resultCount <= 20) {
                            isPushSwitchChecked
                        } else {
                            false
                        }
                )
            }
        }
    }

    /**
     * Compares the stored flags with the switches. For example, stored push true and the switch
     * turned off gives true.
     */
    private fun hasUnsavedChanges(): Boolean =
        (state.isEmailNotificationsEnabled != state.isEmailSwitchChecked) ||
            (state.isPushNotificationEnabled != state.isPushSwitchChecked)

    private fun deleteSearch() = viewModelScope.launch(dispatcherProvider.getMain()) {
        // Without undo, the saved search is paused through the repository and the outcome is sent.
        // With undo, nothing is sent on deleteSuccess.
        if (!state.useDeleteWithUndo) {
            val result = savedSearchRepository.pauseSavedSearch(state.savedSearchId)
            deleteSuccess.send(result.isSuccess)
        } else {
            // Hand the deletion over to the event's receiver and close this screen.
            savedSearchEvents.emit(SavedSearchDeletionRequested(state.savedSearchId))
            // The sheet closes only after emit returns.
            mainStore.dismiss()
        }
    }

    private fun updateSearch() = viewModelScope.launch(dispatcherProvider.getMain()) {
        val newState = state
        // Uses the same email rule as saveSearch. Only the alert flags are sent, keyed by
        // savedSearchId, with no search parameters.
        val emailEnabled = if (newState.isEmailSwitchEnabled) newState.isEmailSwitchChecked else false
        val pushEnabled = newState.isPushSwitchChecked
        val result = savedSearchRepository.updateSavedSearchAlerts(
            id = newState.savedSearchId,
            email = emailEnabled,
            push = pushEnabled
        )
        updateSuccess.send(result.isSuccess)
    }

    fun onEvent(event: CydaViaEvent) {
        when (event) {
            CydaViaEvent.BackButtonClicked -> mainStore.dismiss()
            CydaViaEvent.DoneButtonClicked -> {
                if (state.hasSavedSearch) { // Edit search params
                    // With no changes, the sheet closes without a repository call.
                    if (hasUnsavedChanges()) updateSearch() else if (!hasUnsavedChanges()) {
                        mainStore.dismiss()
                    }
                } else { // Save search params
                    saveSearch()
                }
            }
            CydaViaEvent.DeleteSavedSearchClick -> deleteSearch()
            CydaViaEvent.OpenSettingsClick -> openSettingsEvent.call()
            CydaViaEvent.CydaViaClick -> dismissEvent.call()
            is CydaViaEvent.EmailToggleChanged -> dispatch(viewModelScope) {
                copy(isEmailSwitchChecked = event.enabled)
            }
            is CydaViaEvent.PushToggleChanged -> dispatch(viewModelScope) {
                copy(isPushSwitchChecked = event.enabled)
            }
        }
    }
}

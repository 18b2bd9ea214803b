/*
 * Drives an onboarding screen where the user picks earlier searches to turn into saved searches
 * and chooses email and push alerts for them. Init starts two collectors: one fills state from the
 * previous-search repository, the other mirrors the switches and selection into SavedStateHandle,
 * which the constructor reads back with defaults of email on, push on and nothing selected. UI
 * input enters through onFormEvent, which toggles state or, on save, resolves each selected
 * search, creates a saved search for each one it can resolve, then dismisses and reports an
 * outcome on the one-shot effect channel.
 */
package app.savedsearch.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.PreviousSearchRepository
import app.data.SavedSearchRepository
import app.data.SearchBuilderRepository
import app.resources2.ResourceIds2
import app.resources2.StyleResourceIds
import app.text.TextResources
import ui.bottomsheet.ScreenPresenter
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import com.valdadex.valdadex.models.search.ValdadexSearch
import app.events.EventChannel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import push.UserSessionStore

class SavedSearchesViewModel(
    private val previousSearchRepository: PreviousSearchRepository,
    private val savedSearchRepository: SavedSearchRepository,
    private val searchRepository: SearchBuilderRepository,
    private val valdadexAnalytics: UserSessionStore,
    private val resourceProvider: TextResources,
    private val savedStateHandle: SavedStateHandle,
) : ScreenPresenter<SavedSearchOnboardingState>(
    SavedSearchOnboardingState(
        isEmailNotificationEnabled = savedStateHandle[KEY_SAVED_EMAIL_SWITCH_STATE] ?: true,
        isPushNotificationEnabled = savedStateHandle[KEY_SAVED_NOTIFICATION_SWITCH_STATE] ?: true,
        selectedSearches = savedStateHandle[KEY_SELECTED_SEARCHES] ?: emptySet(),
    )
) {

    /**
     * One-shot effects such as dismissal and messages go through this channel rather than state,
     * so a re-collected state does not replay them.
     */
    private val effectChannel = EventChannel<SavedSearchOnboardingEffect>()

    val effects get() = effectChannel

    init {
        observePreviousSearches()
        persistState()
    }

    private fun observePreviousSearches() = viewModelScope.launch {
        // Loading stays true until the repository's first emission; every later emission replaces
        // the list again.
        setState { copy(isLoadingPreviousSearches = true) }
        previousSearchRepository.get().collect { searches ->
            setState {
                copy(
                    isLoadingPreviousSearches = false,
                    previousSearches = PreviousSearch.excludeEmptyTermSearches(searches),
                )
            }
        }

    }
    /**
     * Selection is keyed by searchParamsHashCode, the same key syncSavedSearches uses to filter
     * previousSearches.
     */
    private fun setSelectedSearchCount(searchHash: Int) = launchSetState(viewModelScope) {
        copy(selectedSearches = selectedSearches.toggleSearchSelection(searchHash))
    }

    private fun syncSavedSearches() = viewModelScope.launch {
        setState { copy(isSaving = true) }
        val errorSearches = mutableMapOf<ValdadexSearch, ResultState<Int>>()
        // State is read on each pass and after each suspending call, so toggles made during saving
        // can affect later searches in the loop.
        for (previousSearch in state.previousSearches.filter {
            state.selectedSearches.contains(it.searchParamsHashCode)
        }) {
            val searchParamsHashCode = previousSearch.searchParamsHashCode

            // Takes only the first emission: if it has results, the first one is used; if it is
            // empty, a refinement load is triggered and null is returned, so this search is
            // skipped below.
            val search =
                searchRepository.observeSearchResults(searchParamsHashCode)
                    .map { results ->
                        if (results.isNotEmpty()) results.first() else {
                            searchRepository.loadSearchRefinement(searchParamsHashCode)
                            null
                        }
                    }
                    .firstOrNull()

            if (search != null) searchRepository.saveSearchDraft(search, previousSearch.isSavedSearchEmailEnabled)

            val emailNotificationEnabled = state.isEmailNotificationEnabled
            // Push notifications are only kept for searches with at most 20 results
            val pushNotificationEnabled = search?.resultCount?.let {
                if (it > 20) false else state.isPushNotificationEnabled
            } ?: continue
            val result = savedSearchRepository.createSavedSearch(
                searchId = search.id,
                parameters = search.asParams(),
                email = emailNotificationEnabled,
                push = pushNotificationEnabled,
            )

            // Results are stored per search, successes included; the map is what
            // validateSelectedSearches inspects afterwards.
            when (result) {
                is ResultState.SuccessState -> {
                    valdadexAnalytics.trackEvent(
                        "search_saved",
                        "saved_search_id" to result.data?.toString()
                    )
                    errorSearches.put(search, result)
                }

                is ResultState.ErrorState -> errorSearches.put(search, result)
                else -> Unit
            }
        }
        setState { copy(isSaving = false) }
        // Dismiss is sent before the outcome effect, so the outcome is emitted after the
        // dismissal.
        sendEffect(SavedSearchOnboardingEffect.Dismiss)
        validateSelectedSearches(errorSearches)
    }

    private fun validateSelectedSearches(errorSearches: MutableMap<ValdadexSearch, ResultState<Int>>) {
        // An empty map, for example nothing selected or no search resolved, produces no outcome
        // message.
        if (errorSearches.isEmpty()) return
        // With three successful searches the title is the quantity string for 3; a single
        // ErrorState switches to the error message instead.
        if (errorSearches.all { it.value is ResultState.SuccessState }) {
            sendEffect(
                SavedSearchOnboardingEffect.ShowSuccess(
                    title = resourceProvider.getQuantityString(
                        StyleResourceIds.selectedSearchesCount,
                        errorSearches.size
                    ),
                    message = getResultLimitWarning(errorSearches)
                )
            )
        } else {
            sendEffect(
                SavedSearchOnboardingEffect.ShowError(
                    resourceProvider.getString(ResourceIds2.emptySelectionError)
                )
            )
        }
    }

    private fun getResultLimitWarning(errorSearches: MutableMap<ValdadexSearch, ResultState<Int>>): String? {
        // Returns the warning only when push is on and at least one saved search has more than 20
        // results; counts of 5 and 25 give the warning, counts of 5 and 20 give null.
        if (!state.isPushNotificationEnabled) return null
        return errorSearches.keys.any {
            it.resultCount > 20
        }.takeIf { it }?.let { resourceProvider.getString(ResourceIds2.resultLimitWarning) }
    }

    private fun persistState() = viewModelScope.launch {
        // Every state emission rewrites all three keys, so the constructor can restore them after
        // process recreation.
        stateFlow.collect { state ->
            savedStateHandle[KEY_SAVED_EMAIL_SWITCH_STATE] = state.isEmailNotificationEnabled
            savedStateHandle[KEY_SAVED_NOTIFICATION_SWITCH_STATE] = state.isPushNotificationEnabled
            savedStateHandle[KEY_SELECTED_SEARCHES] = state.selectedSearches
        }
    }

    private fun toggleEmailSwitch() = launchSetState(viewModelScope) {
        copy(
            isEmailNotificationEnabled = !isEmailNotificationEnabled
        )
    }

    private fun toggleNotificationSwitch() = launchSetState(viewModelScope) {
        copy(
            isPushNotificationEnabled = !isPushNotificationEnabled
        )
    }
    fun onFormEvent(event: FormField) {
        when (event) {
            is FormField.BackPressed -> sendEffect(SavedSearchOnboardingEffect.Dismiss)
            is FormField.EmailSwitchToggled -> toggleEmailSwitch()
            is FormField.NotificationSwitchToggled -> toggleNotificationSwitch()
            is FormField.DevToggle -> setSelectedSearchCount(event.searchHash)
            // ResetRequested leads to the OpenSystemSettings effect, not to a change of state.
            FormField.ResetRequested -> sendEffect(SavedSearchOnboardingEffect.OpenSystemSettings)
            FormField.SaveRequested -> syncSavedSearches()
        }
    }


    /**
     * Public, so callers outside this class can push effects onto the same channel.
     */
    fun sendEffect(effect: SavedSearchOnboardingEffect) {
        effectChannel.send(effect)
    }

    companion object {
        private const val KEY_SAVED_EMAIL_SWITCH_STATE = "key_saved_email_switch_state"
        private const val KEY_SAVED_NOTIFICATION_SWITCH_STATE = "key_saved_notification_switch_state"
        private const val KEY_SELECTED_SEARCHES = "key_selected_searches"
    }
}

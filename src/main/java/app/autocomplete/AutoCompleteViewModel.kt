/*
 * Drives the autocomplete listing screen from a term restored from SavedStateHandle and from
 * SearchTermChange events on an injected MutableSharedFlow. Each new term triggers an immediate
 * suggestion lookup into searchItems and a delayed member search into sellerItems. A pending
 * member search is replaced by a term arriving within the debounce window. Item selections are
 * published back onto the flow.
 */
package app.autocomplete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core2.OpenListingAction
import app.core2.SearchAction
import app.core2.SearchTermChange
import app.core2.ShowMessageAction
import app.language.TranslationPolicy
import app.search2.SearchRepository
import base.ReduxViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Milliseconds, used both as the debounce window and as the wait before searchMembers.
 */
private const val FILTERING_DELAY_TEXT_UPDATES = 1000L

/**
 * Missing saved arguments default to an empty term and to showing previous searches.
 */
@HiltViewModel
class AutoCompleteViewModel @Inject constructor(
    private val languageManager: TranslationPolicy,
    private val searchManager: SearchRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val autoCompleteEvents: MutableSharedFlow<SearchAction>,
    savedStateHandle: SavedStateHandle,
) :
    ReduxViewModel<AutoCompleteListingsState>(
        AutoCompleteListingsState(
            searchTerm = savedStateHandle["arg_search_term"] ?: "",
            showPreviousSearches = savedStateHandle["arg_show_previous_searches"] ?: true
        )
    ) {
    private var suggestionsJob: Job? = null
    private var delayedFetchJob: Job? = null

    /**
     * Zero at start, so the first debounceFetch counts as elapsed and cancels nothing.
     */
    private var lastSearchTimeMillis = 0L

    private fun emitEvent(event: SearchAction) = viewModelScope.launch {
        autoCompleteEvents.emit(event)
    }

    private fun fetchSuggestions(searchTerm: String) {
        // The earlier lookup is cancelled first, so a superseded term's result is dropped once
        // cancellation takes effect.
        suggestionsJob?.cancel()
        suggestionsJob = viewModelScope.launch(dispatcherProvider.main) {
            // A blank term skips the repository and clears sellerItems.
            if (searchTerm.isBlank()) {
                postPreviousSearches(emptyList())
                return@launch
            }

            // Only a successful Result is posted, so on failure searchItems keep their previous
            // value.
            searchManager.getAutocompleteSuggestions(
                searchTerm,
                languageManager.isAutomaticTranslationNeeded(),
            ).onSuccess { result ->
                postSuggestions(result)
            }
        }
    }

    private fun launchDelayedFetch(searchTerm: String) {
        // Stored so the next debounceFetch inside the window can cancel it.
        delayedFetchJob = viewModelScope.launch(dispatcherProvider.main) {
            // A blank term returns before the delay and clears searchItems.
            if (searchTerm.isBlank()) {
                postSuggestions(emptyList())
                return@launch
            }

            delay(FILTERING_DELAY_TEXT_UPDATES)

            searchManager.searchMembers(searchTerm).onSuccess { result ->
                postPreviousSearches(result)
            }
        }
    }

    /**
     * Strictly greater, so a call exactly 1000 ms after the last still counts as inside the
     * window.
     */
    private fun hasDebounceElapsed() =
        System.currentTimeMillis() - lastSearchTimeMillis > FILTERING_DELAY_TEXT_UPDATES

    fun selectPreviousSearch(previousSearch: Pair<*, *>) =
        emitEvent(OpenListingAction(previousSearch))

    fun selectAutoCompleteItem(autoCompleteItem: SearchSuggestion) =
        emitEvent(ShowMessageAction(autoCompleteItem))

    // Terms arriving within the debounce interval replace the pending delayed fetch.
    private fun debounceFetch(searchTerm: String) {
        // For calls at 0, 400 and 1600 ms, the 400 call cancels the job from 0 and schedules one
        // for 1400. The 1600 call sees 1200 elapsed, cancels nothing and schedules one for 2600.
        if (!hasDebounceElapsed()) {
            delayedFetchJob?.cancel()
        }
        lastSearchTimeMillis = System.currentTimeMillis()
        launchDelayedFetch(searchTerm)
    }

    private fun postSuggestions(suggestions: List<SearchSuggestion>) {
        viewModelScope.launchSetState {
            copy(searchItems = suggestions)
        }
    }

    private fun postSearchTerm(searchTerm: String) {
        viewModelScope.launchSetState {
            copy(searchTerm = searchTerm)
        }
    }

    private fun postPreviousSearches(previousSearches: List<SearchSuggestion>) {
        viewModelScope.launchSetState {
            copy(sellerItems = previousSearches)
        }
    }

    init {
        // Both lookups run for the restored term before subscribing, so a blank initial term posts
        // empty lists.
        fetchSuggestions(state.searchTerm)
        debounceFetch(state.searchTerm)

        autoCompleteEvents
            .onEach { event ->
                when (event) {
                    is SearchTermChange -> {
                        // Refetching is skipped for a repeated term or when
                        // fetchAutoCompleteAndUsers is false. The term is posted either way.
                        if (state.searchTerm != event.searchTerm) {
                            if (event.fetchAutoCompleteAndUsers) {
                                fetchSuggestions(event.searchTerm)
                                debounceFetch(event.searchTerm)
                            }
                        }
                        postSearchTerm(event.searchTerm)
                    }

                    else -> Unit
                }
                // Clearing the replay cache after each event stops a later subscriber from
                // receiving an already handled event.
                autoCompleteEvents.resetReplayCache()
            }
            .launchIn(viewModelScope)
    }
}

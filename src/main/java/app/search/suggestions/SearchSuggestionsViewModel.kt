/*
 * Holds the search-suggestion screen state in a ReduxViewModel and updates it with whole-state
 * copies, so each update changes only its own field. Two collectors started at construction feed
 * that state: one sets the previous-search list, the other sets a flag for whether saved searches
 * are empty. onEvent turns each UI action into a coroutine that emits on the navigation channel,
 * persists a search or emits on the messages channel.
 */
package app.search.suggestions

import androidx.lifecycle.viewModelScope
import app.data.PreviousSearchRepository
import app.data.SavedSearchRepository
import app.data.SearchBuilderRepository
import app.events.EventChannel
import app.language.TranslationPolicy
import base.ReduxViewModel
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import push.AccountManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel that manages the UI state for search suggestions.
 *
 * Observes the previous and saved searches and processes user events.
 */
@HiltViewModel
class SearchSuggestionsViewModel @Inject constructor(
    private val previousSearchRepository: PreviousSearchRepository,
    private val languageManager: TranslationPolicy,
    private val savedSearchRepository: SavedSearchRepository,
    private val searchRepository: SearchBuilderRepository,
    private val accountManager: AccountManager,
) : ReduxViewModel<PreviousSearchesState>(PreviousSearchesState()) {

    /**
     * The first value is the builder id (a search params hash code, or -1) and the second is the
     * search term.
     */
    val navigation = EventChannel<Pair<Int, String>>()
    val messages = EventChannel<BlockedMemberAdapter>()

    /**
     * Both collections start at construction and run in viewModelScope, so they stop when the
     * ViewModel is cleared.
     */
    init {
        observePreviousSearches()
        observeSavedSearches()
    }

    /**
     * Observes changes to previous searches and updates the ViewModel state accordingly.
     */
    private fun observePreviousSearches() {
        viewModelScope.launch {
            // SearchStateReducer is passed as the reducer; it replaces only previousSearches with
            // the list it receives and keeps every other field.
            collectAndSetState(
                flow = previousSearchRepository.get(),
                reducer = SearchStateReducer
            )
        }
    }

    /**
     * Keeps track of whether the list of saved searches is empty.
     */
    private fun observeSavedSearches() {
        viewModelScope.launch {
            // Element types are never checked because only the list's emptiness is read.
            savedSearchRepository.observeSavedSearchUpdates().collect(PreviousSearchCollector())
        }
    }

    /**
     * Puts the list of previous searches into the state.
     */
    private object SearchStateReducer : (PreviousSearchesState, List<PreviousSearch>) -> PreviousSearchesState {
        override fun invoke(state: PreviousSearchesState, list: List<PreviousSearch>): PreviousSearchesState {
            return state.withResults(list)
        }

        private fun PreviousSearchesState.withResults(list: List<PreviousSearch>): PreviousSearchesState {
            return copy(previousSearches = list)
        }
    }

    private inner class PreviousSearchCollector : FlowCollector<List<*>?> {
        override suspend fun emit(value: List<*>?) {
            // A null emission becomes an empty list, so it sets isSavedSearchesEmpty to true.
            handleResults(value.orEmpty())
        }

        private suspend fun handleResults(list: List<*>) {
            setState { EmptyFlagUpdater(list)(it) }
        }
    }

    /**
     * Captures one emitted list; for example, a list of two saved searches yields
     * isSavedSearchesEmpty = false.
     */
    private class EmptyFlagUpdater(private val list: List<*>) : (PreviousSearchesState) -> PreviousSearchesState {
        override fun invoke(state: PreviousSearchesState): PreviousSearchesState {
            return applyEmptyState(state)
        }

        private fun applyEmptyState(state: PreviousSearchesState): PreviousSearchesState {
            return state.copy(
                isSavedSearchesEmpty = list.isEmpty()
            )
        }
    }

    /**
     * Handles user actions from the UI.
     *
     * @param action The user action to process.
     */
    fun onEvent(action: PreviousSearchesEvent): Any =
        when (action) {
            is PreviousSearchesEvent.OpenMapUri -> {
                // Each branch returns the Job it launches, so the caller can cancel or join the
                // work.
                openPreviousSearch(action.previousSearch)
            }

            is PreviousSearchesEvent.ShowItem -> {
                savePreviousSearch(action.previousSearch)
            }

            PreviousSearchesEvent.ShowBuyer -> {
                checkAccountLimit()
            }
        }

    /**
     * Uses the stored search params when they are known, otherwise builds a default search for the term.
     */
    private fun openPreviousSearch(previousSearch: PreviousSearch): Job =
        viewModelScope.launch {
            // If the refinements flow for the stored hash emits a non-null first value, that hash
            // is reused; for example, stored hash 123 with refinements gives 123. Otherwise a
            // default search is built with category -1 and the current translation setting, and
            // its params hash code is used, or -1 when it has no params.
            val builderId = searchRepository.observeSearchRefinements(previousSearch.searchParamsHashCode)
                .firstOrNull()?.let { previousSearch.searchParamsHashCode }
                ?: searchRepository
                    .buildSearchDefault(
                        query = previousSearch.term,
                        category = -1,
                        isAutoTranslationEnable = languageManager.isAutomaticTranslationNeeded()
                    ).searchParams?.hashCode ?: -1
            // Sent only after the id is resolved, so the receiver always gets a final id together
            // with the original term.
            navigation.send(builderId to previousSearch.term)
        }

    private fun savePreviousSearch(previousSearch: PreviousSearch): Job =
        viewModelScope.launch {
            previousSearchRepository.savePreviousSearch(previousSearch)
        }

    private fun checkAccountLimit(): Job =
        viewModelScope.launch {
            // A logged-in account gets Dismiss; any other account gets PhotoSelected(22).
            if (accountManager.isLoggedIn) {
                messages.send(BlockedMemberAdapter.Dismiss)
            } else {
                messages.send(BlockedMemberAdapter.PhotoSelected(22))
            }
        }
}

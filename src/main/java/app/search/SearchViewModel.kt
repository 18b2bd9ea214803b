/*
 * Holds the search screen's state, seeded from navigation arguments in the saved-state handle. On
 * creation it picks one source for the search to show: a user's listings, a saved search, a
 * category by id or by name, a stored search id, or a free-text term. If none applies, it fires
 * the no-results event. Public methods emit actions into the shared autoCompleteEvents flow, and
 * the collector started in init reacts to that same flow, so the RefreshAction sent by refresh()
 * comes back and fires openFilterEvent. Loaded searches are stored in state together with an
 * increment counter, and their queries are passed on to recordSearchedTerm.
 */
package app.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.autocomplete.SearchSuggestion
import app.core2.ApplyFilterAction
import app.core2.NoOpAction
import app.core2.OpenListingAction
import app.core2.RefreshAction
import app.core2.SearchAction
import app.core2.SearchTermChange
import app.core2.SelectedTabChange
import app.core2.ShowMessageAction
import app.data.CategoryHistoryApi
import data.SavedSearchRepository2
import app.data.SearchBuilderRepository
import app.language.TranslationPolicy
import app.realm.util.safeWriteOne
import app.resources2.R
import app.text.TextResources
import base.ReduxViewModel
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.buildUserListingsSearch
import com.valdadex.valdadex.models.user.userFromBundle
import push.AccountManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import app.events.EventChannel
import app.events.DisposableBag

/**
 * When an argument is missing, ids and the hash code default to -1, names and sort order to null,
 * useSortOrder and auto-complete to true, and copySearchParams to false. The -1 defaults fail the
 * > 0 checks in init, so those load branches are skipped.
 */
class SearchViewModel(
    private val categoryRepository: CategoryHistoryApi,
    private val searchRepository: SearchBuilderRepository,
    private val savedSearchRepository: SavedSearchRepository2,
    private val resultsEvents: MutableSharedFlow<CategoryEvent>,
    private val languageManager: TranslationPolicy,
    private val resourceProvider: TextResources,
    private val autoCompleteEvents: MutableSharedFlow<SearchAction>,
    private val searchedTermsDataRepository: SearchedTermsRepository,
    private val accountManager: AccountManager,
    private val realm: Realm,
    savedStateHandle: SavedStateHandle,
) : ReduxViewModel<SearchState>(
    SearchState(
        categoryId = savedStateHandle.get<Int>("CATEGORY_ID_KEY") ?: -1,
        categoryName = savedStateHandle.get<String>("CATEGORY_NAME_KEY"),
        category = null,
        categoryIncrement = 0,
        savedSearchId = savedStateHandle.get<Int>("SAVED_SEARCH_ID_KEY") ?: -1,
        sortOrder = savedStateHandle.get<String>("SORT_ORDER_KEY"),
        useSortOrder = savedStateHandle.get<Boolean>("USE_STORED_SORT_ORDER_KEY") ?: true,
        valdadexSearch = null,
        valdadexSearchIncrement = 0,
        searchParamsHashCode = savedStateHandle.get<Int>("SEARCH_PARAMS_HASH_CODE_KEY") ?: -1,
        searchParams = null,
        searchParamsIncrement = 0,
        copySearchParams = savedStateHandle.get<Boolean>("SEARCH_PARAMS_COPY_KEY") ?: false,
        user = null,
        searchFieldHint = null,
        isAutoCompleteEnabled = savedStateHandle.get<Boolean>("arg_is_auto_complete_enabled") ?: true
    )
) {
    // Fired by loadSearchById only when updateTitle is true, which happens after a listing opened
    // through OpenListingAction has loaded.
    val reloadEvent = DisposableBag()
    // Forwards the Int message carried by a ShowMessageAction.
    val messageEvent = EventChannel<Int>()
    // Fired when the action collector receives NoOpAction.
    val dismissEvent = DisposableBag()
    // Fired on RefreshAction, including the one that refresh() emits.
    val openFilterEvent = DisposableBag()
    // Fired when init finds no source to load, or when loadSearchById gets no search that passes
    // its filter.
    val noResultsEvent = DisposableBag()
    // Fired by recordSearchedTerm once the repository reports that the term is ready to show
    // onboarding.
    val onboardingEvent = DisposableBag()

    init {
        viewModelScope.launch {
            val userBundle = savedStateHandle.get<Bundle>("USER_KEY")
            val user = userBundle?.let { userFromBundle(realm, it) }

            // The user is written into state before the snapshot below is taken, so
            // currentState.user reflects the bundle.
            setState { copy(user = user) }

            // This one snapshot drives every branch and is also captured by the takeWhile further
            // down. Later state changes never reach it.
            val currentState = state
            val sortOrder = currentState.sortOrder?.let { SortTypes.fromKey(it) }
            val searchTerm = savedStateHandle.get<String>("arg_query")

            // The branches are tested in this order and only the first match runs. For example,
            // with savedSearchId 5 and categoryId 3, only the saved search is loaded.
            if (currentState.user != null) {
                val userListingsSearch = realm.safeWriteOne {
                    buildUserListingsSearch(
                        user = currentState.user,
                        listingType = currentState.searchParamsHashCode,
                        useSortOrder = currentState.useSortOrder,
                        sortOrder = currentState.sortOrder,
                        autoTranslationNeeded = languageManager.isAutomaticTranslationNeeded()
                    )
                }

                setState {
                    copy(
                        valdadexSearch = userListingsSearch,
                        valdadexSearchIncrement = valdadexSearchIncrement + 1
                    )
                }
            } else if (currentState.savedSearchId > 0) {
                // The nested launch lets the init coroutine go on to subscribe to the event flows
                // without waiting for this load to finish.
                viewModelScope.launch {
                    val search = savedSearchRepository.loadSortedSearchResults(
                        savedSearchId = currentState.savedSearchId,
                        sortTypes = sortOrder,
                        categoryId = currentState.categoryId
                    )
                    setState {
                        copy(
                            valdadexSearch = search,
                            valdadexSearchIncrement = valdadexSearchIncrement + 1
                        )
                    }
                }
            } else if (currentState.categoryId > 0) {
                viewModelScope.launch {
                    // Only the first emission is used. If the flow completes without emitting,
                    // category becomes null, but categoryIncrement is still bumped.
                    val category = categoryRepository.observeRecentCategories(currentState.categoryId)
                        .firstOrNull()
                    setState {
                        copy(
                            category = category,
                            categoryIncrement = categoryIncrement + 1
                        )
                    }
                }
            } else if(currentState.categoryName != null) {
                viewModelScope.launch {
                    val category = categoryRepository.observeSearchSuggestions(currentState.categoryName)
                        .firstOrNull()
                    setState {
                        copy(
                            category = category,
                            categoryIncrement = categoryIncrement + 1
                        )
                    }
                }
            } else if (currentState.searchParamsHashCode > 0) {
                // The returned Job is not awaited, so subscription continues while the search
                // loads.
                loadSearchById(currentState.searchParamsHashCode, false)
            } else if(searchTerm != null) {
                // In this branch only valdadexSearch is set, and valdadexSearchIncrement keeps its
                // current value.
                val search = searchRepository.buildSearchDefault(searchTerm, -1, languageManager.isAutomaticTranslationNeeded())
                setState {
                    copy(valdadexSearch = search)
                }
            } else {
                noResultsEvent.fire()
            }

            // The predicate reads the fixed snapshot, so it has only two outcomes. On a screen
            // opened for a category, every event passes. Otherwise the flow ends at the first
            // event, and no category update from it is applied.
            resultsEvents
                .takeWhile { currentState.categoryId > 0 || currentState.categoryName != null }
                .onEach { event ->
                    if (event is LoadedSearchState) {
                        val category = event.category
                        launchSetState(viewModelScope) { copy(category = category, categoryIncrement = categoryIncrement + 1) }
                    }
                }
                .launchIn(viewModelScope)

            // One collector handles every action, whether it comes from auto-complete or from this
            // class's own sendAction. Actions not matched here, such as ApplyFilterAction and
            // SearchTermChange, are ignored by this collector.
            autoCompleteEvents
                .onEach {
                    when (it) {
                        NoOpAction -> {
                            dismissEvent.fire()
                        }
                        is SelectedTabChange -> {
                            updateTitleForOrigin(it.selectedTabType)
                        }
                        is OpenListingAction -> {
                            // refresh() only emits RefreshAction. That action reaches this
                            // collector later and fires openFilterEvent, while the listing's
                            // search loads with updateTitle set to true.
                            refresh()
                            // The second element of the listing pair is cast to Number and
                            // converted to Int to use as the search id.
                            loadSearchById((it.listing.second as Number).toInt(), true)
                        }
                        is ShowMessageAction -> {
                            messageEvent.send(it.message)
                        }
                        RefreshAction -> {
                            openFilterEvent.fire()
                        }
                        else -> {}
                    }
                    // Clearing the replay cache after each action means a later subscriber does
                    // not receive an action that has already been handled.
                    autoCompleteEvents.resetReplayCache()
                }
                .launchIn(viewModelScope)
        }
    }

    fun applyFilter(useSortOrder: Boolean) = sendAction(ApplyFilterAction(useSortOrder))

    fun search(searchTerm: String) : Job {
        // The action carries the auto-complete flag read from the current state.
        return sendAction(SearchTermChange(searchTerm, state.isAutoCompleteEnabled))
    }

    fun refresh() : Job {
        return sendAction(RefreshAction)
    }

    // Only terms from a logged-in user, on a screen that is not showing a user's listings, are
    // counted. Blank terms are skipped.
    fun recordSearchedTerm(searchTerm: String) : Job = viewModelScope.launch {
        if (!accountManager.isLoggedIn() || state.hasUser()) {
            return@launch
        }

        if (searchTerm.isBlank()) {
            return@launch
        }

        // If the flow completes without emitting, this is null and nothing is recorded.
        val savedSearches = savedSearchRepository.observeSavedSearchUpdates().firstOrNull()
        if (savedSearches == null) {
            return@launch
        }

        // Terms that already belong to a saved search are not counted
        val search = savedSearches.find { it.searchParams?.query == searchTerm }
        if (search != null) {
            return@launch
        }

        // The repository returns the updated entry for the term. Its count is reset only when
        // onboarding is ready and the reset threshold has also been reached.
        val searchedItem = searchedTermsDataRepository.record(searchTerm)
        if (searchedItem.isReadyToShowOnboarding()) {
            onboardingEvent.fire()
            if (searchedItem.isCountResetThresholdReached()) {
                searchedTermsDataRepository.resetCount(searchTerm)
            }
        }
    }

    private fun sendAction(action: SearchAction) : Job {
        // Launching keeps callers non-suspending even when emit has to suspend for buffer space,
        // and hands back the Job.
        return viewModelScope.launch {
            autoCompleteEvents.emit(action)
        }
    }

    private fun updateTitleForOrigin(source: SearchSuggestion.Source) {
        launchSetState(viewModelScope) {
            val titleRes = when (source) {
                SearchSuggestion.Source.LISTING -> R.string.search_listings_hint
                SearchSuggestion.Source.USER -> R.string.search_users_hint
            }

            copy(searchFieldHint = resourceProvider.getString(titleRes))
        }
    }

    private fun loadSearchById(searchId: Int, updateTitle: Boolean) : Job = viewModelScope.launch {
        // The state values are read once, before the flow is observed, so later state changes do
        // not affect this load.
        val params = state.searchParams
        val copySearchParams = state.copySearchParams
        val sortType = state.sortOrder?.let { SortTypes.fromKey(it) }

        // Each emitted list is mapped to one search, or to null when the list is empty. Nulls and
        // searches that CauseFilter rejects are dropped. firstOrNull then waits for the first
        // search that passes, or returns null if the flow ends first.
        val search = searchRepository.observeSearchResults(searchId)
            .map {
                sortedResult(it, searchId, copySearchParams, sortType, params)
            }
            .filter {
                it != null && CauseFilter.isValid(it)
            }
            .firstOrNull()

        if (search == null) {
            noResultsEvent.fire()
            return@launch
        }

        setState {
            copy(
                valdadexSearch = search,
                valdadexSearchIncrement = valdadexSearchIncrement + 1
            )
        }

        // Whether the query is counted is decided by recordSearchedTerm's own checks.
        search.searchParams?.query?.let {
            recordSearchedTerm(it)
        }

        if (updateTitle) {
            reloadEvent.fire()
        }
    }

    // Returns the first stored search. When copySearchParams is set, it returns a realm copy with
    // its own params. When a sort type is given, it returns a realm copy with that sort order.
    // Otherwise it returns the stored object itself.
    private suspend fun sortedResult(
        list: List<ValdadexSearch>,
        searchId: Int,
        copySearchParams: Boolean,
        sortType: SortTypes?,
        params: SearchParams?
    ) : ValdadexSearch? {
        if (list.isNotEmpty()) {
            val search = list.firstOrNull()
            if (copySearchParams) {
                return copySearchWithSort(search, sortType?.type)
            }

            var associatedSearch = search
            val searchSortType = sortType?.sortType
            if (search != null && searchSortType != null) {
                // copyToRealm and setSortOrder run inside one write, so the new sort order is
                // stored with the copied search.
                associatedSearch = realm.safeWriteOne {
                    val localSearch = copyToRealm(search)
                    localSearch?.setSortOrder(this, searchSortType)
                    localSearch
                }
            }

            return associatedSearch
        } else {
            // No search stored under this id any more
            deleteSearch(searchId)
            // params is the SearchParams object held in state, so its sortOrder is changed in
            // place rather than through setState.
            params?.sortOrder = sortType?.type
            return null
        }
    }

    private suspend fun deleteSearch(id: Int) {
        searchRepository.loadSearchRefinement(id)
    }

    // The copy gets a deep copy of its params with a newly assigned id, so changing its sort order
    // does not touch the source search's params. The sort type is applied only when both it and
    // the params are non-null.
    private suspend fun copySearchWithSort(search: ValdadexSearch?, sortType: String?) : ValdadexSearch? {
        search ?: return null
        return realm.safeWriteOne {
            copyToRealm(search)
                ?.also {
                    val params = it.searchParams?.deepCopy(this)
                    params?.assignId(this)
                    if (sortType != null && params != null) {
                        params.sortOrder = sortType
                    }
                    it.searchParams = params
                }
        }
    }
}

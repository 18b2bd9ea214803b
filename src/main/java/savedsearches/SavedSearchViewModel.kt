/*
 * Runs the saved-searches screen: it holds screen state in a reducer-style base class and sends
 * one-off UI effects through an event channel. On creation it refreshes saved searches, combines
 * saved alerts with previous searches, loads idea items, and listens to shared search events. UI
 * input arrives through onEvent, which routes each event to a private handler. For a removed item,
 * refreshResultCount records a pending id and launchJob shows a snackbar for three seconds before
 * passing the id to pauseSavedSearch. restartPolling drops the pending id instead, while
 * cancelRefresh, onStop and onPause commit it at once.
 */
package savedsearches

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.core.AttributeValues
import app.core.ResultState
import app.core2.SearchCountChanged
import app.core2.SearchEvent
import app.data.PreviousSearchRepository
import app.data.SavedSearchRepository
import app.data.SearchBuilderRepository
import app.events.EventChannel
import app.home.sections.IdeasForYouSection
import app.language.AppLanguageManager
import app.calredor.SavedSearchDataSource
import app.resources2.R
import app.search2.SearchRepository
import app.text.TextResources
import base.ReduxViewModel
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.FeatureToggleService
import push.FeatureToggleService.FeatureToggle

/**
 * Lifecycle callbacks only arrive if the owner registers this instance as an observer, because it
 * implements DefaultLifecycleObserver.
 */
class SavedSearchViewModel(
    private val savedSearchRepository: SavedSearchRepository,
    private val previousSearchRepository: PreviousSearchRepository,
    private val searchManager: SearchRepository,
    private val configuration: FeatureToggleService,
    private val resourceProvider: TextResources,
    private val ideasRepository: SavedSearchDataSource,
    private val searchRepository: SearchBuilderRepository,
    private val savedSearchEvents: MutableSharedFlow<SearchEvent>,
    savedStateHandle: SavedStateHandle,
) : ReduxViewModel<SavedSearchesScreenState>(SavedSearchesScreenState()), DefaultLifecycleObserver {

    /**
     * Holds the snackbar timer started by stopPolling. stopPolling, cancelRefresh and
     * restartPolling cancel it, and onStop and onPause check isActive to decide whether to commit
     * the pending removal early.
     */
    private var launchJob: Job? = null

    private val mutableEffectsFlow = EventChannel()

    /**
     * This exposes the same channel instance rather than a read-only view, so collectors read
     * exactly what sendEffect puts in.
     */
    val effectsFlow = mutableEffectsFlow

    init {
        observeSavedSearchState()
        observeSearchPreviews()
        observeFlows()

        dispatch {
            copy(isNotificationIconVisible = configuration.isEnabled(FeatureToggle.SavedSearchPushToggle))
        }

        // The argument is consumed once: removing it from the handle stops the settings sheet from
        // opening again when the view model is rebuilt from saved state.
        if (savedStateHandle.get<Boolean>(ARG_SHOW_SETTINGS) == true) {
            sendEffect(SavedSearchesEffect.OpenSettingsSheet)
            savedStateHandle.remove<Boolean>(ARG_SHOW_SETTINGS)
        }

        viewModelScope.launch {
            savedSearchEvents.collect { event ->
                when (event) {
                    is SearchCountChanged -> refreshResultCount(event.count)
                    else -> {
                    }
                }
                // Clearing the replay cache after each event stops a collector that subscribes
                // later from receiving the same count again.
                savedSearchEvents.resetReplayCache()
            }
        }
    }

    // region: search state flows

    private fun observeSavedSearchState() = viewModelScope.launch {
        // Both branches clear isRefreshing after 500 ms, and the non-success branch shows the
        // generic error first. onPushToggleEnabled relies on that reset, because it ignores taps
        // while isRefreshing is true.
        when (savedSearchRepository.refreshSavedSearches()) {
            is ResultState.SuccessState -> {
                delay(500)
                updateState { copy(isRefreshing = false) }
            }
            else -> {
                sendEffect(SavedSearchesEffect.ShowError(resourceProvider.getString(R.ResourceIds2.generic_error)))
                delay(500)
                updateState { copy(isRefreshing = false) }
            }
        }
    }

    private fun observeSearchPreviews() {
        dispatch { copy(isLoadingPreviousSearches = true) }
        combine(
            savedSearchRepository.observeSavedSearchAlerts(),
            previousSearchRepository.get()
        ) { savedSearches, previousSearches ->
            updateState {
                // Previous searches whose params hash matches an id derived from a saved search
                // are dropped. For example, if the saved ids contain 42, a previous search with
                // hash 42 is hidden. Searches with empty terms are then removed too.
                val savedSearchIds = SavedSearchesSampleData.mapToIdeaIds(savedSearches)
                val filteredPreviousSearches = previousSearches
                    .filter { !savedSearchIds.contains(it.searchParamsHashCode) }
                    .run { PreviousSearch.excludeEmptyTermSearches(this) }

                copy(
                    isLoadingPreviousSearches = false,
                    unsavedPreviousSearches = filteredPreviousSearches,
                    savedSearches = savedSearches
                )
            }
        }.launchIn(viewModelScope)
    }

    // endregion

    // region: generic flows

    private fun observeFlows() {
        // This runs in its own coroutine, separate from the collection below, so nothing here
        // orders it against the first idea emission.
        viewModelScope.launch { ideasRepository.clearHistory() }

        viewModelScope.launch {
            // The section is created first because the reducer below only copies items into an
            // existing ideasData. The filter keeps the previous items when observeAll emits an
            // empty list.
            updateState {
                copy(ideasData = IdeasForYouSection(R.ResourceIds2.ideas_for_you_title))
            }
            val dataUpdates = ideasRepository.observeAll()
                .filter { it.isNotEmpty() }
                .map { it.toImmutableList() }

            dataUpdates.collectAndReduce { ideas ->
                copy(
                    ideasData = ideasData?.copy(
                        items = ideas,
                        ideaClickAction = { idea -> sendEffect(SavedSearchesEffect.OpenIdea(idea)) }
                    )
                )
            }
        }
    }

    // endregion

    // region: action handlers

    private fun onPreviousSearchSelected(previousSearch: PreviousSearch) {
        val hash = previousSearch.searchParamsHashCode

        viewModelScope.launch {
            // Only the first emission is used. If it is empty, a refinement load starts and the
            // value is null, so the draft is saved with null and no sheet opens.
            var searchObject: ValdadexSearch? = searchRepository
                .observeSearchResults(hash)
                .map { searchObject ->
                    if (searchObject.isNotEmpty()) {
                        searchObject.first()
                    } else {
                        searchRepository.loadSearchRefinement(hash)
                        null
                    }
                }
                .firstOrNull()

            searchRepository.saveSearchDraft(
                searchObject,
                previousSearch.isSavedSearchEmailEnabled
            )

            searchObject?.id?.let {
                sendEffect(
                    SavedSearchesEffect.OpenCydaViaSheet(
                        searchId = it,
                        sourceType = AttributeValues.SearchViewType.RECENT
                    )
                )
            }
        }
    }

    private suspend fun loadSearchPage(searchPageNumber: Int) {
        // Only an ErrorState produces an effect, which carries the error. Every other result is
        // ignored.
        val result = savedSearchRepository.pauseSavedSearch(searchPageNumber)
        if (result is ResultState.ErrorState) {
            sendEffect(
                SavedSearchesEffect.ShowError(
                    resourceProvider.getString(R.ResourceIds2.saved_search_error),
                    result.error
                )
            )
        }
    }

    private suspend fun refreshSavedSearch() {
        // Commits the pending id, if there is one, and then clears it, so a later call does
        // nothing until a new id is recorded.
        state.lastVisuallyRemovedItemId?.let { loadSearchPage(it) }
        updateState {
            copy(lastVisuallyRemovedItemId = null)
        }
    }

    private suspend fun fetchSearchCount() {
        updateState {
            copy(isSnackbarVisible = false)
        }
    }

    private suspend fun fetchAllSearches() {
        updateState {
            copy(isSnackbarVisible = true)
        }
    }

    private suspend fun awaitIdeas() {
        updateState {
            // Marks the highlighted search as undone and clears the pending id, so a later
            // refreshSavedSearch makes no repository call.
            replaceSearch(highlightedSearch?.copy(hasClickedUndo = true))
                .copy(lastVisuallyRemovedItemId = null)
        }
    }

    private suspend fun updateCount(count: Int) {
        updateState {
            copy(lastVisuallyRemovedItemId = count)
        }
    }

    /**
     * Shows the snackbar, waits three seconds, hides it, then commits the pending id. Cancelling
     * during the delay skips both the hide and the commit.
     */
    private fun stopPolling() {
        launchJob?.cancel()
        launchJob = viewModelScope.launch {
            fetchAllSearches()
            delay(3000)
            fetchSearchCount()
            refreshSavedSearch()
        }
    }

    /**
     * Once this coroutine starts, NonCancellable lets the hide and commit finish even if
     * viewModelScope is cancelled while they suspend.
     */
    private fun cancelRefresh() {
        launchJob?.cancel()
        viewModelScope.launch {
            withContext(NonCancellable) {
                fetchSearchCount()
                refreshSavedSearch()
            }
        }
    }

    /**
     * The timer is cancelled before the pending id is cleared, so pauseSavedSearch is not called
     * for it.
     */
    private fun restartPolling() {
        launchJob?.cancel()
        viewModelScope.launch {
            awaitIdeas()
            fetchSearchCount()
        }
    }

    private fun onStop() {
        // Commits a pending removal right away, before navigating back.
        if (launchJob?.isActive == true) cancelRefresh()
        sendEffect(SavedSearchesEffect.NavigateBack)
    }

    private fun refreshResultCount(count: Int) {
        viewModelScope.launch {
            // The old id is read before updateCount replaces it. For example, with 7 pending and
            // count 9, pauseSavedSearch(7) runs, 9 becomes pending, and a new three-second timer
            // starts.
            val pageNumber = state.lastVisuallyRemovedItemId
            updateCount(count)

            if (pageNumber != null) loadSearchPage(pageNumber)
            stopPolling()
        }
    }

    private fun setFilter(filter: SavedSearchDisplayData) {
        dispatch { replaceSearch(filter.copy(hasClickedUndo = false)) }
    }

    private fun onPushToggleEnabled() {
        // Ignores the tap while a refresh is in progress. observeSavedSearchState resets the flag
        // after 500 ms.
        if (state.isRefreshing) return

        dispatch { copy(isRefreshing = true) }
        observeSavedSearchState()

        dispatch {
            copy(isNotificationIconVisible = configuration.isEnabled(FeatureToggle.SavedSearchPushToggle))
        }
    }

    private fun performSearch(collectionPoint: Int) {
        viewModelScope.launch {
            // loadingEditId is set only after this 100 ms pause, so a load that fails quickly
            // still shows the loading state briefly.
            delay(100)

            updateState {
                copy(loadingEditId = collectionPoint)
            }

            val searchObject: ValdadexSearch? = savedSearchRepository.loadSavedSearch(collectionPoint)
            if (searchObject != null) {
                val searchSettings = searchObject.asParams()

                // A null result shows the generic error and clears loading at once. A non-null
                // result opens the search on success or shows its message on failure, then clears
                // loading 300 ms later in a separate coroutine.
                searchManager.runSearch(
                    parameters = searchSettings,
                    search = searchObject,
                    languageCode = AppLanguageManager.instance.currentLanguageTag(),
                    track = false,
                    sourceScreen = TrackingScreen.UNKNOWN,
                    searchType = SearchSource.UNKNOWN
                )?.let {
                    if (it.success) {
                        sendEffect(
                            SavedSearchesEffect.OpenCydaViaSheet(
                                it.search?.id ?: "",
                                collectionPoint,
                                AttributeValues.SearchViewType.CELL
                            )
                        )
                    } else {
                        sendEffect(SavedSearchesEffect.ShowError(it.message ?: ""))
                    }

                    viewModelScope.launch {
                        delay(300)
                        updateState { copy(loadingEditId = null) }
                    }
                } ?: run {
                    updateState { copy(loadingEditId = null) }
                    sendEffect(SavedSearchesEffect.ShowError(resourceProvider.getString(R.ResourceIds2.generic_error)))
                }
            } else {
                updateState { copy(loadingEditId = null) }
                sendEffect(SavedSearchesEffect.ShowError(resourceProvider.getString(R.ResourceIds2.generic_error)))
            }
        }
    }

    // endregion

    private fun sendEffect(effect: SavedSearchesEffect) = viewModelScope.launch {
        // Each effect is sent from its own coroutine, so callers, including non-suspending ones,
        // never wait on the channel.
        mutableEffectsFlow.send(effect)
    }

    fun onEvent(event: MakeOfferEvent) {
        when (event) {
            is MakeOfferEvent.OpenBuyer -> sendEffect(SavedSearchesEffect.OpenSearchResults(event.id))
            is MakeOfferEvent.CollectionPointSelected -> performSearch(event.position)
            is MakeOfferEvent.OpenMap -> onPreviousSearchSelected(event.search)
            // Init goes to onStop, which may commit a pending removal and always emits
            // NavigateBack.
            MakeOfferEvent.Init -> onStop()
            is MakeOfferEvent.OpenItem -> cancelRefresh()
            MakeOfferEvent.PushToggleEnabled -> onPushToggleEnabled()
            is MakeOfferEvent.RefreshResultCount -> refreshResultCount(event.count)
            MakeOfferEvent.RestartPolling -> restartPolling()
            is MakeOfferEvent.SetFilter -> setFilter(event.filter)
            MakeOfferEvent.OpenSettings -> sendEffect(SavedSearchesEffect.OpenSettingsSheet)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Same early commit as onStop, but without navigating back.
        if (launchJob?.isActive == true) cancelRefresh()
        super.onPause(owner)
    }

    private companion object {
        /**
         * Key read once in init and then removed from the SavedStateHandle.
         */
        const val ARG_SHOW_SETTINGS = "arg_show_settings"
    }
}

package app.home.sections

import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.calredor.SavedSearchDataSource
import base.ReduxViewModel
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.item.itemListingFromId
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SearchTrending
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import sections.StaticSection

class StartPageViewModel(
    private val savedSearchDataSource: SavedSearchDataSource,
) : ReduxViewModel<StartState>() {

    // Only results that carry data are turned into sections.
    internal fun observeStaticSections(source: Flow<ResultState<List<StaticSection>>>) {
        source
            .mapNotNull { it.data }
            .onEach(::loadStaticSections)
            .launchIn(viewModelScope)
    }

    private fun loadStaticSections(sections: List<StaticSection>) {
        // sortedBy is stable, so sections with equal order keep their incoming order.
        val sortedSections = sections.sortedBy { it.order }.toImmutableList()
        viewModelScope.launch {
            setState { copy(sections = sortedSections) }
        }
    }

    internal fun observeTrending(trending: Flow<List<SearchTrending>>) {
        trending.onEachSetState { searches ->
            // Trending searches without a user are skipped.
            val sellers = searches
                .mapNotNull { it.user }
                .map { TrendingSeller.fromUser(it) }
            // Sellers keep the order of the trending list.
            copy(trendingSellers = trendingSellersSection(sellers.toImmutableList()))
        }
    }

    internal fun observeBadgeCount(counts: Flow<Int>) {
        counts.onEachSetState { count -> copy(badgeCount = count) }
    }

    internal fun observeRecommendations(recommendations: Flow<RecommendationsState>) {
        recommendations
            .onEach { section -> setState { copy(recommendations = section) } }
            .launchIn(viewModelScope)
    }

    internal fun observeUserLocation(locations: Flow<UserLocation?>) {
        viewModelScope.launch {
            // collectLatest cancels the load still running for the previous location, so only the
            // newest location's load completes.
            locations.collectLatest { location ->
                loadNearbyItems(location!!, 0)
            }
        }
    }

    internal fun refreshLastSearch(section: LastSearchState) {
        viewModelScope.launch {
            setState { copy(lastSearch = section.copy(isLoading = true)) }
            // This reads lastSearch again, so if it is null by now it stays null; updatedAt is in
            // epoch milliseconds.
            setState {
                copy(
                    lastSearch = lastSearch?.copy(
                        isLoading = false,
                        updatedAt = System.currentTimeMillis(),
                    ),
                )
            }
        }
    }

    internal fun reloadRecentlyViewed() {
        viewModelScope.launch {
            setState {
                // isReloaded stays true after the stop update, which only clears isLoading.
                copy(recentlyViewed = recentlyViewed.copy(isLoading = true, isReloaded = true))
            }
            setState {
                copy(recentlyViewed = recentlyViewed.copy(isLoading = false))
            }
        }
    }

    // Marks the saved search as opening, then resolves it into a search; on failure the opening flag is reset.
    fun onSavedSearchClicked(savedSearch: SavedSearch, position: Int) = withState { state ->
        val current = state.savedSearches
        // This is built from the state captured when the click was handled, not from the state
        // current when the update runs.
        launchSetState {
            copy(
                savedSearches = current.copy(
                    selectedPosition = position,
                    selectedSearchId = savedSearch.id,
                    isOpening = true,
                ),
            )
        }
        // On success the opening flag is not reset here.
        viewModelScope.launch {
            val search = savedSearchDataSource.getValdadexSearch(savedSearch, false)
            if (search != null) {
                openSearch(search.id)
                updateLastSearch(search.id)
                markSavedSearchOpened(savedSearch.id)
            } else {
                // Only the opening flag is cleared, so the selected position and search id from
                // the click remain in state.
                setState { copy(savedSearches = savedSearches.copy(isOpening = false)) }
            }
        }
    }

    fun startSavedSearchesLoading() = launchSetState {
        copy(savedSearches = savedSearches.copy(isLoading = true, isReloaded = true))
    }

    fun stopSavedSearchesLoading() = launchSetState {
        copy(savedSearches = savedSearches.copy(isLoading = false))
    }

    fun startTrendingSellersLoading() = launchSetState {
        // When trendingSellers is null it stays null, so start and stop leave it unchanged.
        copy(trendingSellers = trendingSellers?.copy(isLoading = true, isReloaded = true))
    }

    fun stopTrendingSellersLoading() = launchSetState {
        copy(trendingSellers = trendingSellers?.copy(isLoading = false))
    }

    fun startRecommendationsLoading() = launchSetState {
        copy(recommendations = recommendations.copy(isLoading = true, isReloaded = true))
    }

    fun stopRecommendationsLoading() = launchSetState {
        copy(recommendations = recommendations.copy(isLoading = false))
    }

    internal fun ensureItemListing(itemId: Int) {
        viewModelScope.launch {
            safeWriteOne { itemListingFromId(itemId) }
        }
    }

    internal suspend fun setIsReady() {
        setState { copy(isReady = true) }
    }

    fun onAction(action: StartAction) {
        // Every other action is ignored.
        if (action is StartAction.SetBannerVisible) {
            launchSetState { copy(isBannerVisible = action.visible) }
        }
    }
}

package search

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.events.EventChannel
import app.search.ResultsState
import base.ReduxViewModel
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SortType
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * Shared by the search results screens under one parent: the header state (seller description,
 * category recommendations, no-results tips) and the one-off events the screens act on.
 */
class SearchViewModel2 : ReduxViewModel<ResultsState>(ResultsState()), DefaultLifecycleObserver {
    val headerState: LiveData<ResultsState> get() = liveData

    val openListingEvent = EventChannel<Pair<ItemListing, ItemListingSource>>()
    val resetRecommendationsEvent = EventChannel<Unit>()
    val clearFocusEvent = EventChannel<Unit>()
    val categoryClickEvent = EventChannel<ProductCategory?>()
    val searchEvent = EventChannel<ValdadexSearch>()
    val resultCountEvent = EventChannel<ValdadexSearch>()

    /** Asks the screen that shows the sort choices to show them; the choice goes to the callback. */
    val sortOptionsEvent = EventChannel<(SortType) -> Unit>()

    /** A tapped listing closes the keyboard and opens the listing. */
    fun onListingClicked(listing: ItemListing, position: Int, source: ItemListingSource) {
        clearFocusEvent.send(Unit)
        openListingEvent.send(listing to source)
    }

    fun showSortOptions(onSelected: (SortType) -> Unit) {
        sortOptionsEvent.send(onSelected)
    }

    /** The no-results tips show only while the search has no results. */
    fun setNoResults(noResults: Boolean) {
        setState { copy(noResultsTipsVisible = noResults) }
    }

    /**
     * A new search drops the recommendations of the last one and scrolls their carousel back to
     * the start.
     */
    fun updateHeader(search: Deferred<ValdadexSearch?>, isAllListings: Boolean, isSellerSearch: Boolean, isNearby: Boolean) {
        viewModelScope.launch {
            search.await()
            setState { copy(categoryRecommendations = null) }
            resetRecommendationsEvent.send(Unit)
        }
    }

    /** The shown search changed; its count and sort are passed on to the screens. */
    fun setSearch(search: ValdadexSearch) {
        resultCountEvent.send(search)
    }
}

/*
 * Turns shared category and search events into one-shot UI channels, drives location and timer
 * updates from the lifecycle, and decides when category recommendations appear in state. The init
 * block collects resultsEvents and sends each known event type to its channel. applySearch awaits
 * a search and sets or clears categoryRecommendations. emitSearch publishes into the same
 * resultsEvents flow, so a search emitted here comes back out through searchResults.
 */
package app.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.core.KeyboardCacheTimer
import autofill.data.AutofillRepository
import base.ReduxViewModel
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.ValdadexSearch
import app.events.DisposableBag
import app.events.EventChannel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.FeatureToggleService
import push.NearbyLocationManager

class SearchViewModel2
constructor(
    private val configuration: FeatureToggleService,
    private val resultsRepository: AutofillRepository,
    private val locationManager: NearbyLocationManager,
    private val ticker: KeyboardCacheTimer,
    private val resultsEvents: MutableSharedFlow<CategoryEvent>
) :
    ReduxViewModel<ResultsState>(ResultsState()), LifecycleObserver {

    // Filled by itemClickHandler and exposed read-only as results.
    private val resultsData = EventChannel<Pair<ItemListing, ItemListingSource>>()
    val results: LiveData<Pair<ItemListing, ItemListingSource>> = resultsData
    private val refreshSignal = DisposableBag()
    val refreshRequests = refreshSignal
    // Passed into each CategoryRecommendations, so clicks on a recommended item return here as an
    // (item, source) pair.
    private val itemClickHandler: (ItemListing, ItemListingSource) -> Unit = { item, source ->
        resultsData.send(Pair(item, source))
    }

    // Collector of stored recommendations for the current category; each applySearch cancels it so
    // an older category cannot overwrite state.
    private var recommendationsJob: Job? = null

    val categoryResults = EventChannel<ProductCategory?>()
    val clearSignal = DisposableBag()
    val recommendedResults = EventChannel<Any?>()
    val searchResults = EventChannel<Any?>()

    init {
        // Runs for the view model's lifetime; event types not listed are ignored.
        // ClearCategoryEvent moves up one level by sending the parent category, or null when there
        // is no category.
        resultsEvents.onEach {
            when (it) {
                is SearchEvent -> searchResults.send(it.valdadexSearch)
                is LoginStatus -> recommendedResults.send(it.status)
                is FormField -> clearSignal.call()
                is LoadedSearchState -> categoryResults.send(it.category)
                is ClearCategoryEvent -> categoryResults.send(it.category?.parentCategory)
                else -> {
                }
            }
        }.launchIn(viewModelScope)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Creation refreshes location and starts the ticker; destruction only clears the ticker's
        // listeners.
        locationManager.updateUserLocation()
        ticker.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ticker.clearListeners()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        ticker.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Every resume fires refreshRequests before the ticker continues.
        refreshSignal.call()
        ticker.resume()
    }

    fun applySearch(valdadexSearch: Deferred<ValdadexSearch?>, cacheForLater: Boolean, categoryBrowse: Boolean, fromSaveSearch: Boolean) =
        viewModelScope.launch {
            val search = valdadexSearch.await()
            val searchParams = search?.searchParams

            // True when at least one applied refinement has a non-null first value; refinements
            // with empty value lists count as none.
            val hasRefinement = searchParams?.appliedRefinements?.firstOrNull {
                    refinementWithValues ->
                refinementWithValues.refinementValues.firstOrNull() != null
            } != null

            val category = searchParams?.selectedProductCategory
            val categoryId = searchParams?.productCategoryId

            // Root means a category with no parent; with no category both flags are false. A child
            // of a root category makes isParentRootCategory true.
            val isRootCategory = category?.let {
                !it.hasParent()
            } ?: false

            val isParentRootCategory = category?.parentCategory?.let {
                !it.hasParent()
            } ?: false

            // Needs cacheForLater, not a category browse, not a saved search, and the feature
            // toggle on; any one missing clears recommendations.
            val showRecommendations = cacheForLater && !categoryBrowse && !fromSaveSearch &&
                    configuration.isEnabled(FeatureToggleService.FeatureToggle.CategoryBrowseRecommendations)
            val query = searchParams?.query
            val transientRefinementCount = search?.transientSearchParams?.refinementValueCount ?: 0
            // Cancelled before the check, so a previous collector also stops when the new search
            // clears recommendations.
            recommendationsJob?.cancel()

            // Recommendations only apply to plain browsing of a top-level or second-level category
            if(showRecommendations && query.isNullOrEmpty() && !hasRefinement && transientRefinementCount == 0
                && (isRootCategory || isParentRootCategory) && (categoryId == null || categoryId < 0)){
                // With no category the id falls back to 0. For example, a root category with
                // categoryId -1, no query and no refinements reaches this branch.
                val id = category?.categoryId ?: 0

                // Launched apart from recommendationsJob, so a later cancel does not stop the
                // fetch.
                viewModelScope.launch {
                    resultsRepository.fetchAndStore(id)
                }

                recommendationsJob = viewModelScope.launch {
                    // Empty lists are dropped, and a list equal to the last one is not re-emitted.
                    val data = resultsRepository.loadStored(id).filter { it.isNotEmpty() }.distinctUntilChanged()

                    // Each new non-empty list replaces categoryRecommendations, carrying the click
                    // handler and the ticker.
                    data.collectAndReduce {
                        copy(categoryRecommendations = CategoryRecommendations(it, itemClickHandler, ticker = ticker))
                    }
                }
            } else {
                // All other searches remove recommendations from state.
                setState { copy(categoryRecommendations = null) }
            }


        }

    fun emitSearch(valdadexSearch: ValdadexSearch) =
        viewModelScope.launch {
            // May suspend until the shared flow accepts the event.
            resultsEvents.emit(SearchEvent(valdadexSearch))
        }

    fun setLoading(isLoading: Boolean) {
        // The loading flag is written into noResultsTipsVisible.
        launchSetState(viewModelScope) {
            copy(noResultsTipsVisible = isLoading)
        }
    }
}

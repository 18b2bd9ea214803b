/*
 * Backs the results screen by turning repository flows into `ResultsState`. At startup it follows
 * the local-buying header. Lifecycle callbacks fetch the user location and start, pause, resume
 * and stop the countdown ticker in step with the screen. Callers decide when to recompute category
 * recommendations and when to load a seller description. `categoryRecommendationsJob` is the only
 * mutable field and holds the single live recommendations collector.
 */
package com.valdadex.valdadex.screens.results

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.data.repositories.ContentRepository
import com.valdadex.valdadex.data.repositories.UserDataSource
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import base.ReduxViewModel
import com.valdadex.valdadex.screens.results.repository.ResultsRepository
import com.valdadex.valdadex.screens.start.repository.StartLocationDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.CountDownController
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Named

class ResultsViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val contentRepository: ContentRepository,
    private val configurationManager: ConfigurationManager,
    private val resultsRepository: ResultsRepository,
    internal val locationDataSource: StartLocationDataSource,
    @Named("Results Fragment") internal val ticker: CountDownController,
    private val userRepository: UserDataSource,
) : ReduxViewModel<ResultsState>(ResultsState()), LifecycleObserver {

    /**
     * One-shot navigation event carrying the tapped listing and its source; only `listingAction`
     * writes to it.
     */
    private val _listingNavigation = SingleLiveEvent<Pair<ItemListing, ItemListingSource>>()
    val listingNavigation: LiveData<Pair<ItemListing, ItemListingSource>> = _listingNavigation

    private val _refreshCategories = SingleVoidLiveEvent()
    val refreshCategories: SingleVoidLiveEvent = _refreshCategories

    /**
     * Handed to every `CategoryRecommendations` state so that a tap on a recommended item raises
     * the navigation event.
     */
    internal val listingAction: (ItemListing, ItemListingSource) -> Unit =
        { listing, source -> _listingNavigation.value = Pair(listing, source) }

    /**
     * Cancelled at the start of each `handleCategoryRecommendations` call, so a collector for an
     * earlier category cannot overwrite newer state.
     */
    private var categoryRecommendationsJob: Job? = null

    init {
        // Runs for the whole ViewModel scope; null headers are dropped, so the last header stays
        // in state, and repeated equal headers are skipped.
        viewModelScope.launch {
            collectAndSetState(
                contentRepository.getHeader(Header.Type.LOCAL_BUYING).distinctUntilChanged()
                    .mapNotNull { it }
            ) { copy(header = it) }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Location is requested once per creation, and `CategoryRecommendations` later reads it
        // from the same data source.
        locationDataSource.fetchUserLocation()
        ticker.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Fires on every resume, including the first, so observers reload categories whenever the
        // screen returns.
        refreshCategories.call()
        ticker.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        ticker.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ticker.stop()
    }


    fun handleCategoryRecommendations(
        search: ValdadexSearch?,
        isAllListings: Boolean,
        isUserPage: Boolean,
        isNearMe: Boolean,
    ) {
        // The first refinement that has at least one non-null value, or null when no refinement is
        // really applied.
        val appliedRefinements =
            search?.searchParams?.appliedRefinements?.firstOrNull { refinement -> refinement.refinementValues.any { refinementValue -> refinementValue.value != null } }

        // True when the selected category has no parent, or its parent has no parent; for example,
        // child of a root is true, grandchild is false, no selection is false.
        val isOnRootOfCategoryTree =
            search?.searchParams?.selectedProductCategory?.let { category -> !category.hasParent() } == true ||
                    search?.searchParams?.selectedProductCategory?.parentCategory?.let { parentCategory -> !parentCategory.hasParent() } == true

        // A null or empty query counts as no query, and a missing transient count counts as zero.
        val isShowingCategories =
            search?.searchParams?.query.isNullOrEmpty() &&
                    appliedRefinements == null &&
                    (search?.transientSearchParams?.refinementValueCount ?: 0) == 0 &&
                    isOnRootOfCategoryTree

        // Cancelling before the branch means both outcomes start with no collector running.
        categoryRecommendationsJob?.cancel()
        if (isAllListings && !isUserPage && !isNearMe && accountManager.isLoggedIn() &&
            configurationManager.isFeatureEnabled(ConfigurationManager.Feature.CategoryBrowseRecommendations) &&
            isShowingCategories
        ) {
            val categoryId = search?.searchParams?.selectedProductCategory?.id ?: 0

            // Launched outside the tracked job, so a later cancel stops only the collector, not
            // this fetch.
            viewModelScope.launch {
                resultsRepository.fetchCategoryRecommendations(categoryId)
            }

            categoryRecommendationsJob = viewModelScope.launch {
                // collectAndReduce runs in this job, so cancelling the job stops the collector. The
                // store sends the same live list on every change, so each one is copied before it
                // is compared.
                collectAndReduce(
                    resultsRepository.getCategoryRecommendations(categoryId)
                        .filter { items -> items.isNotEmpty() }
                        .map { items -> items.toList() }
                        .distinctUntilChanged()
                ) { copy(categoryRecommendations = CategoryRecommendations(it, listingAction, locationDataSource.getUserLocation(), ticker)) }
            }
        } else {
            // Any condition failing clears recommendations from state.
            launchSetState {
                copy(categoryRecommendations = null)
            }
        }
    }

    fun loadSellerDescription(searchParams: SearchParams?) {
        val userProfileId = searchParams?.sellerId ?: -1

        // Only positive seller ids trigger a load; otherwise state is left as it is, and each
        // qualifying call starts another collector.
        if (searchParams?.sellerId != null && searchParams.sellerId > 0) {
            viewModelScope.launch {
                collectAndSetState(userRepository.getUserProfile(userProfileId)) { users ->
                    val user = users.firstOrNull()
                    // An empty profile list or a null `text` both give an empty description.
                    copy(sellerDescription = user?.text ?: "")
                }
            }
        }
    }


}

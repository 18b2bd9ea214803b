/*
 * Builds and updates the single StartState behind a home screen. On creation it refreshes the
 * start page, badge and user data concurrently, then subscribes to many repository flows, and each
 * flow rebuilds one section. A section holds a title, item cards and click callbacks, and the
 * callbacks send one-shot LiveEvents and analytics. The screen drives loading through onEvent,
 * where SectionVisible loads a section once, guarded by its isLoaded and isLoading flags, and
 * through onAction and the refresh calls. Results leave through the LiveEvent fields,
 * MutableLiveData and the effects SharedFlow. onResume and onPause start and cancel the
 * location-driven near-you radius search, and the saved-search selection is kept in
 * SavedStateHandle.
 */
package app.home.sections

import app.core.ThreadUtils
import app.listing.cell.ListingState
import app.listing.cell.toListingState
import app.util.toPersistentMap
import base.ReduxViewModel
import com.valdadex.valdadex.models.item.EndlessItems
import com.valdadex.valdadex.models.startpage.CalreDor
import com.valdadex.valdadex.screens.start.entities.StartPage
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.calredor.SavedSearchDataSource
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.item.itemListingFromId
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SearchTrending
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import sections.StaticSection
import androidx.lifecycle.MutableLiveData
import badge.BadgeInfo
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.user.user
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import mappers.CategoryNavigationModelMapper
import mappers.SavedSearchResultModelMapper
import repository.StartPageRepository
import tracking.Screen
import push.WishlistManager
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import kotlinx.collections.immutable.PersistentList
import listing.toListingStates
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import cards.ItemCard
import cards.toItemCard
import cards.toItemCards
import com.google.firebase.perf.metrics.Trace
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SavedSearchData
import com.valdadex.valdadex.models.search.SortTypes
import database.readFirst
import events.LiveEvent
import events.SignalEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import language.AppLanguage
import language.LanguageManager
import manager.AccountManager
import manager.Configuration
import manager.FavouriteSellerManager
import manager.ItemListingManager
import manager.ServerTimeProvider
import manager.TraderaAnalytics
import manager.UserLocationManager
import maps.toLatLng
import messages.MessageCounter
import perf.PerformanceMonitor
import repository.BadgeRepository
import repository.CategoryRepository
import repository.EndlessItemsRepository
import app.data.ItemListingRepository
import repository.LastSearchRepository
import repository.RecommendationsRepository
import repository.SavedSearchRepository
import repository.SearchRepository
import repository.UserRepository
import resources.ResourceProvider
import search.SearchManager
import startpage.ProductCommunicationRepository
import startpage.StartRepository
import io.realm.kotlin.Realm as LocalDatabase
import tracking.TrackingOrigin
import app.analytics.TrackingScreen
import trending.TrendingRepository
import com.valdadex.valdadex.util.extensions.Ticker
import util.asPersistentList

/**
 * ViewModel for the start page.
 */
class StartPageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val accountManager: AccountManager,
    private val startRepository: StartRepository,
    private val calreDorRepository: ProductCommunicationRepository,
    private val valdadexAnalytics: TraderaAnalytics,
    private val itemListingManager: ItemListingManager,
    private val trendingRepository: TrendingRepository,
    private val wishlistManager: WishlistManager,
    private val locationManager: UserLocationManager,
    private val recommendationsRepository: RecommendationsRepository,
    private val lastSearchRepository: LastSearchRepository,
    private val languageManager: LanguageManager,
    private val searchManager: SearchManager,
    private val savedSearchRepository: SavedSearchRepository,
    private val resourceProvider: ResourceProvider,
    private val configuration: Configuration,
    private val categoryRepository: CategoryRepository,
    private val favouriteSellerManager: FavouriteSellerManager,
    private val endlessItemsRepository: EndlessItemsRepository,
    private val searchRepository: SearchRepository,
    private val userRepository: UserRepository,
    private val messageCounter: MessageCounter,
    private val badgeRepository: BadgeRepository,
    private val itemListingRepository: ItemListingRepository,
    private val realm: LocalDatabase,
    private val ticker: Ticker,
    private val developerPreferences: SharedPreferences,
    private val serverTimeProvider: ServerTimeProvider,
    private val firebasePerf: PerformanceMonitor,
    private val savedSearchDataSource: SavedSearchDataSource,
    private val savedSearchResultModelMapper: SavedSearchResultModelMapper,
    private val categoryNavigationModelMapper: CategoryNavigationModelMapper,
    private val startPageRepository: StartPageRepository,
    private val startPageLoader: StartPageLoader,
    private val categoryLinksMapper: CategoryLinksMapper,
    private val categoryFlow: Flow<List<ProductCategory>>,
    private val badgeFlow: Flow<BadgeInfo>,
) : ReduxViewModel<StartState>(StartState()), DefaultLifecycleObserver {

    // Reducer object that replaces nearYouData with the value captured at construction and leaves
    // every other field of the state unchanged.
    private class StateUpdater(private val nearYouData: NearYouData) {
        fun reduce(state: StartState) = state.copy(nearYouData = nearYouData)
    }

    // Function object used as a header click callback. It reads the position from the state
    // snapshot it was built with, so later state changes do not affect which search it opens.
    private class HeaderClickHandler(
        private val state: StartState,
        private val viewModel: StartPageViewModel
    ) :
        () -> Unit {
        override fun invoke() {
            val index = state.secondLastSearchData.position

            // -1 means there is no second last search to open
            if (index == -1) { return }

            // The index is posted before the event is tracked, and analytics fires only when there
            // is a search to open.
            viewModel.latestBrandClicks.post(index)
            viewModel.valdadexAnalytics
                .trackEvent("start_page_second_last_search", "action" to "header_click")
        }
    }

    // Stateless reducer that marks nearYouData as fetched and copies all of its other fields
    // unchanged.
    object ClearStateFlag {
        fun reduce(state: StartState) = state.copy(nearYouData = state.nearYouData.copy(fetched = true))
    }

    // Reducer that replaces nearYouData with the result of the view model's buildPopularItems,
    // called with an empty list and 2000.
    class SetPopularItemsState(private val viewModel: StartPageViewModel) {
        fun reduce(state: StartState): StartState = state.copy(
            nearYouData = viewModel.buildPopularItems(emptyList(), 2000)
        )
    }

    // Maps every emitted page of endless items to listing states.
    inner class ItemListingFlow(private val source: Flow<EndlessItems>): Flow<List<ListingState>>{
        /**
         * Suspends for as long as the source flow runs. An emission with no item listings forwards
         * an empty list, and as an inner class it reaches the view model's serverTimeProvider for
         * the conversion.
         */
        override suspend fun collect(collector: FlowCollector<List<ListingState>>) {
            source.collect {
                val listings = it.itemListings
                    .map { l -> l.toListingState(serverTimeProvider) }
                collector.emit(listings)
            }
        }
    }

    // Keeps only the PopularCategoriesGrid entries and keys each one by its index in the incoming
    // list. For example, [LastChance, PopularCategoriesGrid, NearYou] becomes a map with the
    // single key 1. A missing id or title falls back to an empty string, and missing items fall
    // back to an empty list.
    private suspend fun buildPopularGridSections(sections: List<Pair<SectionType, StartPage.Content>>) {
        // Must be called from a background thread; the check rejects calls made on the main
        // thread.
        ThreadUtils.checkNotOnMainThread()

        val gridSections = sections.mapIndexedNotNull { section, (type, content) ->

            when (type) {
                SectionType.PopularCategoriesGrid -> section to content
                else -> null
            }
        }
            .map { pair ->
                val category = pair.second
                PopularGridSection(
                    category.id ?: "",
                    category.data?.title ?: "",
                    category.data?.items?.toImmutableList() ?: persistentListOf()
                ) { categoryId: String?, itemId: String?, trackingId: String? ->
                    if (categoryId != null && itemId != null) {
                        // Only clicks where both the category and the item id are known are posted
                        // and tracked; any other click is ignored.
                        popularItemClicks.post(categoryId to itemId)
                        valdadexAnalytics
                            .trackEvent("start_page_popcat_grid", "action" to "item_click", "tacking_id" to trackingId)
                    }
                    Unit
                }.let { pair.first to it }
            }
            .toPersistentMap()

        setState { copy(popularCategoriesGrid = gridSections) }
    }
    
    // Does the same as the grid builder but for PopularCategoriesLandscape entries, and it does
    // not check which thread it runs on.
    private suspend fun buildPopularLandscapeGridSections(sections: List<Pair<SectionType, StartPage.Content>>) {
        val landscapeSections = sections.mapIndexedNotNull { section, (type, content) ->

            when (type) {
                SectionType.PopularCategoriesLandscape -> section to content
                else -> null
            }
        }
            .map { pair ->
                val category = pair.second
                PopularLandscapeSection(
                    category.id ?: "",
                    category.data?.title ?: "",
                    category.data?.items?.toImmutableList() ?: persistentListOf()
                ) { categoryId: String?, itemId: String?, trackingId: String? ->
                    if (categoryId != null && itemId != null) {
                        popularItemClicks.post(categoryId to itemId)
                        valdadexAnalytics
                            .trackEvent("start_page_popcat_landscape", "action" to "item_click", "tacking_id" to trackingId)
                    }
                }.let { pair.first to it }
            }
            .toPersistentMap()

        setState { copy(popularCategoriesLandscape = landscapeSections) }
    }

    // Does the same as the grid builder for PopularCategoriesPortrait entries, except that the
    // items are passed as a plain list rather than an immutable one.
    private suspend fun buildPopularPortraitGridSections(sections: List<Pair<SectionType, StartPage.Content>>) {
        val portraitSections = sections.mapIndexedNotNull { section, (type, content) ->

            when (type) {
                SectionType.PopularCategoriesPortrait -> section to content
                else -> null
            }
        }
            .map { pair ->
                val category = pair.second
                PopularPortraitSection(
                    category.id ?: "",
                    category.data?.title ?: "",
                    category.data?.items ?: emptyList()
                ) { categoryId: String?, itemId: String?, trackingId: String? ->
                    if (categoryId != null && itemId != null) {
                        popularItemClicks.post(categoryId to itemId)
                        valdadexAnalytics
                            .trackEvent("start_page_popcat_portrait", "action" to "item_click", "tacking_id" to trackingId)
                    }
                }.let { pair.first to it }
            }
            .toPersistentMap()

        setState { copy(popularCategoriesPortrait = portraitSections) }
    }

    // Reducer that replaces the calreDor field with the given action value.
    class CalreDorReducer {

        fun reduce(state: StartState, action: CalreDor) = state.copy(calreDor = action)
    }

    // Only results that carry data are turned into sections.
    internal fun observeStaticSections(source: Flow<ResultState<List<StaticSection>>>) {
        // The collection is launched in viewModelScope, so it ends when the view model is cleared.
        source
            .mapNotNull { it.data }
            .onEach(::loadStaticSections)
            .launchIn(viewModelScope)
    }

    private fun loadStaticSections(sections: List<StaticSection>) {
        // sortedBy is stable, so sections with equal order values keep the order in which they
        // arrived.
        val sortedSections = sections.sortedBy { it.order }.toImmutableList()
        // setState is only called from coroutines in this class, and this function is not
        // suspending, so it launches one.
        viewModelScope.launch {
            setState { copy(sections = sortedSections) }
        }
    }

    // Each list of trending searches replaces the whole trendingSellers section, with one
    // TrendingSeller per search that has a user.
    internal fun observeTrending(trending: Flow<List<SearchTrending>>) {
        trending.onEachSetState { searches ->
            // Trending searches without a user are skipped.
            val sellers = searches
                .mapNotNull { it.user }
                .map { TrendingSeller.fromUser(it) }
            copy(trendingSellers = trendingSellersSection(sellers.toImmutableList()))
        }
    }

    internal fun observeBadgeCount(counts: Flow<Int>) {
        counts.onEachSetState { count -> copy(badgeCount = count) }
    }

    // Each emitted RecommendationsState replaces the recommendations field as a whole.
    internal fun observeRecommendations(recommendations: Flow<RecommendationsState>) {
        recommendations
            .onEach { section -> setState { copy(recommendations = section) } }
            .launchIn(viewModelScope)
    }

    internal fun observeUserLocation(locations: Flow<UserLocation?>) {
        viewModelScope.launch {
            // collectLatest cancels a loadNearbyItems call that is still running when a newer
            // location arrives. Null locations are skipped, and every load starts at 0.
            locations.collectLatest { location ->
                if (location != null) {
                    loadNearbyItems(location, 0)
                }
            }
        }
    }

    internal fun refreshLastSearch(section: LastSearchState) {
        viewModelScope.launch {
            // First installs the passed section with isLoading set to true, then clears the flag
            // and stamps updatedAt. Both updates run in order inside one coroutine.
            setState { copy(lastSearch = section.copy(isLoading = true)) }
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
            // isReloaded stays true after the second update, because that update changes only
            // isLoading.
            setState {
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
        // The copy is made from the section in the withState snapshot, so the position, the id and
        // isOpening are laid over that snapshot.
        launchSetState {
            copy(
                savedSearches = current.copy(
                    selectedPosition = position,
                    selectedSearchId = savedSearch.id,
                    isOpening = true,
                ),
            )
        }
        viewModelScope.launch {
            // Runs in its own coroutine, separate from the state update above. The second argument
            // is false.
            val search = savedSearchDataSource.getValdadexSearch(savedSearch, false)
            if (search != null) {
                // On success the search is opened first, then recorded as the last search, and
                // finally the saved search is marked as opened.
                openSearch(search.id)
                updateLastSearch(search.id)
                markSavedSearchOpened(savedSearch.id)
            } else {
                // On failure only isOpening is reset; the selected position and search id set
                // above stay in place.
                setState { copy(savedSearches = savedSearches.copy(isOpening = false)) }
            }
        }
    }

    fun startSavedSearchesLoading() = launchSetState {
        // Loading pairs: the start call sets isLoading and isReloaded, and the matching stop call
        // clears only isLoading.
        copy(savedSearches = savedSearches.copy(isLoading = true, isReloaded = true))
    }

    fun stopSavedSearchesLoading() = launchSetState {
        copy(savedSearches = savedSearches.copy(isLoading = false))
    }

    fun startTrendingSellersLoading() = launchSetState {
        // trendingSellers is nullable; when it is null, both the start and stop calls leave it
        // null.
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
        // Stores an item listing record for the id through safeWriteOne, inside a coroutine.
        viewModelScope.launch {
            safeWriteOne { itemListingFromId(itemId) }
        }
    }

    internal suspend fun setIsReady() {
        setState { copy(isReady = true) }
    }

    // Holds the search id that lastSearchHeaderClick opens. It is written with value, which
    // LiveData expects on the main thread.
    val openSavedSearch = MutableLiveData<Int>()

    // Holds a category id and name pair, set when a category link is clicked.
    val openCategory = MutableLiveData<Pair<String, String>>()

    // Kotlin runs initializers in textual order, so this block runs before the fields declared
    // below it exist. It writes only badgeCount, taken from each BadgeInfo.
    init {
        viewModelScope.launch {
            badgeFlow.collectAndSetState { copy(badgeCount = it.count) }
        }
    }

    fun onAction(action: StartAction) {
        // The two checks are independent, so each action type is handled by its own if.
        if (action is StartAction.SetBannerVisible) {
            launchSetState { copy(isBannerVisible = action.visible) }
        }
        if (action is StartAction.SetRefreshing) {
            launchSetState {
                // The loader is reloaded only when refreshing turns on. Turning refreshing off
                // only updates the feed flag.
                if (action.isRefreshing) {
                    startPageLoader.reload()
                }
                copy(feed = feed.copy(isRefreshing = action.isRefreshing))
            }
        }
    }

    fun onRefreshStarted() {
        launchSetState {
            copy(feed = feed.copy(isRefreshing = true))
        }
    }

    fun onFeedShown() {
        launchSetState {
            copy(feed = feed.copy(isShown = true))
        }
    }

    fun onRefresh() {
        // The three refreshes run as separate coroutines. Only the category mapper's coroutine
        // clears isReloading, after its own refresh plus a 500 ms delay, and it does not wait for
        // the other two.
        viewModelScope.launch {
            savedSearchResultModelMapper.refresh()
        }
        viewModelScope.async {
            categoryNavigationModelMapper.refresh()
            delay(500L)
            setState { copy(isReloading = false) }
        }
        viewModelScope.launch {
            startPageRepository.refresh()
        }
    }

    // Clears the shown flags of every section and bumps the refresh counter.
    fun resetSections() {
        // Sections that are null, such as nearYou, promotion and boosters, stay null. Promotion is
        // reset through its status rather than an isShown flag, and refreshCount goes up by one,
        // for example from 3 to 4.
        viewModelScope.launch {
            setState {
                copy(
                    recommendations = recommendations.copy(isShown = false),
                    recentlyViewed = recentlyViewed.copy(isShown = false),
                    popularSellers = popularSellers.copy(isShown = false),
                    lastSearch = lastSearch.copy(isShown = false),
                    nearYou = nearYou?.copy(isShown = false),
                    trending = trending.copy(isShown = false),
                    feed = feed.copy(isShown = false),
                    promotion = promotion?.copy(status = LoadingStatus.UNINITIALIZED),
                    boosters = boosters?.copy(isShown = false),
                    refreshCount = refreshCount + 1,
                )
            }
        }
    }

    // Returns a callback bound to the given state snapshot. A searchId of -1 means there is no
    // last search, so tapping does nothing.
    fun lastSearchHeaderClick(state: StartState): () -> Unit = {
        val searchId = state.lastSearch.searchId
        if (searchId != -1) {
            openSavedSearch.value = searchId
            valdadexAnalytics.track("start_page_last_search", "action" to "header_click")
        }
    }

    fun onWishlistPressed(shouldAdd: Boolean, itemId: Int, source: ItemListingSource) {
        // Adds or removes the item, tagged with Screen.HOME and the "Item card" component.
        viewModelScope.launch {
            if (shouldAdd) {
                wishlistManager.addItem(itemId, source = source, screen = Screen.HOME, component = "Item card")
            } else {
                wishlistManager.removeItem(itemId, source = source, screen = Screen.HOME, component = "Item card")
            }
        }
    }

    fun saveUser(userId: Int) {
        viewModelScope.launch {
            // Writes a user record for the id in a database transaction from a coroutine.
            realm.safeWriteOne { user(userId) }
        }
    }

    fun observeCategoryLinks(content: StartPage.Content) {
        viewModelScope.launch {
            // Each category list from categoryFlow becomes a list of ids, and the page's items are
            // filtered to those ids. For example, ids [3, 7] against items in categories 3, 5 and
            // 7 keep 3 and 7. collectLatest then writes each result into categoryLinks.
            categoryLinksMapper.create(
                items = categoryFlow
                    .map { categories -> categories.map { it.categoryId } }
                    .map { categoryIds -> filterItems(content.data?.items, categoryIds).toImmutableList() },
                onCategoryClick = { categoryId: String?, categoryName: String?, trackingId: String? ->
                    if (categoryId != null && categoryName != null) {
                        // The category opens only when both its id and name are present; otherwise
                        // nothing opens and nothing is tracked.
                        openCategory.value = categoryId to categoryName
                        valdadexAnalytics.track(
                            "start_page_category_links",
                            "action" to "item_click",
                            "tacking_id" to trackingId
                        )
                    }
                }
            ).collectLatest { categoryLinks ->
                setState { copy(categoryLinks = categoryLinks) }
            }
        }
    }

    // A null item list gives an empty result. Each item is checked against the id list with a
    // linear search.
    private fun filterItems(items: List<StartPage.Item>?, categoryIds: List<Int>): List<StartPage.Item> =
        items.orEmpty().filter { it.categoryId in categoryIds }

    /**
     * Builds a [StartSection] with the given data and type.
     *
     * @param type The type of section.
     * @param pos The position of the section.
     * @param data The list of data for the section.
     * @return The constructed [StartSection].
     */
    private fun buildSection(type: String, pos: Int, data: List<*>): app.start.cell.StartSection {
        // Every section built here uses loadFavoriteSellers as its click handler, whatever the
        // type.
        return app.start.cell.StartSection(
            type = type,
            pos = pos,
            data = data,
            clickHandler = ::loadFavoriteSellers
        )
    }

    private suspend fun invokeList(listing: List<*>, type: String, pos: Int) {
        // The update is passed to setState as a reducer object, which builds the section when it
        // is applied.
        setState(SectionStateUpdate(this, type, pos, listing))
    }

    // Scoped to this class for flows of untyped lists; it wraps the flow so that each list is
    // converted using this view model.
    private fun Flow<List<*>>.toListingStates() = MappedFlow(
        this, this@StartPageViewModel
    )

    /**
     * Maps every list emitted by [wrapped] to listing states.
     */
    private class MappedFlow(
        val wrapped: Flow<List<*>>, val listing: StartPageViewModel
    ) : Flow<List<String>> {
        // Converts each upstream list with the view model's serverTimeProvider before passing it
        // downstream.
        class FilteredListCollector(
            private val collector: FlowCollector<List<String>>, private val dataClass: StartPageViewModel
        ) : FlowCollector<List<*>> {
            override suspend fun emit(value: List<*>) {
                collector.emit(value.toListingStates(dataClass.serverTimeProvider))
            }
        }

        // Collection is lazy: nothing is read from the wrapped flow until a collector subscribes.
        override suspend fun collect(collector: FlowCollector<List<String>>) =
            wrapped.collect(FilteredListCollector(collector, listing))

    }

    // Reducer that rebuilds sectionData from the captured type, position and data each time it is
    // invoked.
    private class SectionStateUpdate(
        val dataClass: StartPageViewModel,
        val type: String,
        val pos: Int,
        val data: List<*>
    ) : Function1<StartState, StartState> {
        override fun invoke(state: StartState): StartState =
            state.copy(
                sectionData = dataClass.buildSection(type, pos, data)
            )
    }

    private suspend fun loadFavoriteSellers(data: PopularSeller) {
        // The seller's user is loaded from the database and sent before the click is tracked.
        endlessItemClicks.send(data.fetchUser(realm))

        analytics.track(
            "start_page_favorite_sellers", "action" to "user_click"
        )
    }

    // Reducer that writes lastSearchData through updateSearches, keyed by the previous search's
    // searchParamsHashCode.
    private class SearchParamsStateUpdate(
        val dataClass: StartPageViewModel,
        val lastData: PersistentList<*>,
        val data: PreviousSearch
    ) : Function1<StartState, StartState> {
        override fun invoke(state: StartState): StartState =
            state.copy(
                lastSearchData = dataClass.updateSearches(
                    id = data.searchParamsHashCode,
                    newValue = lastData,
                )
            )
    }

    // The one items subscription for the selected saved search. observeSavedSearchItems replaces
    // it, and onCleared cancels it.
    private var savedSearchJob: Job? = null

    // Subscription to the items of the brand currently shown. It is replaced when the first
    // recently viewed card has a different brand query.
    private var latestBrandJob: Job? = null

    // Created in onResume and cancelled in onPause, so the near-you location search only runs
    // while the screen is resumed.
    private var locationJob: Job? = null

    // Set by InitialLoadStarted, then stopped and cleared by InitialContentDisplayed; it is null
    // while no trace is running.
    private var initialLoadTrace: Trace? = null

    // Started by loadSections for non-initial loads and stopped by RefreshedContentDisplayed.
    private var refreshTrace: Trace? = null

    // Header and view-more taps send the tapped section's type here.
    val sectionClicked = LiveEvent<SectionType>()

    // The last search and second-last search headers send their search id here.
    val openPreviousSearch = LiveEvent<Int>()

    // Item taps from any section send the item id together with the section's listing source.
    val itemClicked = LiveEvent<Pair<Int, ItemListingSource>>()

    val latestBrandClicked = LiveEvent<Int>()

    val searchClicked = LiveEvent<SearchType>()

    val openSeller = LiveEvent<Int>()

    // Sends the selected saved search's id, or -1 when the selected index has no entry.
    val savedSearchViewMoreClicked = LiveEvent<Int>()

    // Login-gated actions. RequireLogin carries a code: 1 for favourites, 9 for follow, 12 for
    // create listing and 20 for the wishlist icon.
    val authAction = LiveEvent<HomeAction>()

    val scrollToTop = LiveEvent<Unit>()

    // Fired from observeLoggedInUsers when the logged-in status differs from the one in the state.
    val loggedInChanged = SignalEvent()

    // Uses the default settings, with no replay and no buffer. emit suspends until current
    // subscribers take the value, and an effect emitted with no subscribers is lost.
    private val _effects = MutableSharedFlow<StartPageEffect>()

    val effects: SharedFlow<StartPageEffect> = _effects.asSharedFlow()

    // Runs after every field above is initialised. The start page loads in a coroutine, while
    // refreshing the location and starting the ticker happen right away without waiting for it.
    init {
        viewModelScope.launch {
            loadStartPage(true)
        }
        locationManager.refreshLocation()
        ticker.start()
    }

    private fun observeNearYouItems() {
        // Reads the items that searchNearYou saves under the same "near_you" key. isLoading is set
        // when collection starts, and each update keeps the section's current radius. flowOn
        // places all the operators above it on Default.
        endlessItemsRepository.observeItems("near_you")
            .onStart { setState { copy(nearYou = nearYou.copy(isLoading = true)) } }
            .map { items -> items.map { it.toItemCard(serverTimeProvider) } }
            .onEachSetState { cards -> copy(nearYou = buildNearYouSection(cards, nearYou.radius)) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    // The title depends on the login status read from the account manager. An existing
    // endlessRecommendations section is reused, so flags such as isLoading and lastLoadedAt carry
    // over, and a new one is created only when there is none.
    private fun buildRecommendationsSection(items: List<ItemListing>): RecommendationsSection {
        val title = if (isLoggedIn()) {
            R.string.recommendations_title
        } else {
            R.string.recommendations_title_logged_out
        }
        val current = state.endlessRecommendations ?: RecommendationsSection(title = title)
        val cards = items.map { it.toItemCard(serverTimeProvider) }
        // An item's position is its index among the built cards, or -1 if it is not found, and
        // each click sends two analytics events.
        return current.copy(
            title = title,
            items = cards,
            source = ItemListingSource.PICKS_FOR_YOU,
            onItemClick = { itemId, source ->
                itemClicked.send(itemId to source)
                val position = cards.indexOfFirst { it.id == itemId }
                valdadexAnalytics.track(
                    "item_click",
                    "source_screen" to TrackingScreen.HOME.trackingName,
                    "source_section" to source.value,
                    "item_placement" to position.toString(),
                    "item_id" to itemId.toString(),
                )
                valdadexAnalytics.track("start_page_picks_for_you", "action" to "item_click")
            },
            onHeaderClick = {
                sectionClicked.send(SectionType.PicksForYou)
                valdadexAnalytics.track("start_page_picks_for_you", "action" to "header_click")
            },
        )
    }

    // Uses only the first PopularCategoriesPortrait entry and stops if there is none. Its items
    // are reordered with the recently used categories first.
    private fun loadPopularCategoriesPortrait(sections: List<Pair<SectionType, StartPage.Content>>): Job =
        viewModelScope.launch(Dispatchers.Default) {
            val content = sections.firstOrNull { it.first == SectionType.PopularCategoriesPortrait }?.second
                ?: return@launch
            val categories = sortCategories(content.data?.items, categoryRepository.recentCategoryIds())
            setState { copy(popularCategoriesPortrait = categories) }
        }

    private fun buildFavouriteSellerItemsSection(
        items: List<ItemListing>,
        isLoggedIn: Boolean,
    ): FavouriteSellerItemsSection? {
        // Logged-out users get no section at all; it is stored as null.
        if (!isLoggedIn) return null
        val current = state.favouriteSellerItems
        // The first build creates the callbacks, sorts the cards by end time and always offers
        // view more. Later builds keep the existing callbacks and replace only the items, showing
        // view more only when there are at least 20.
        return if (current == null) {
            val onHeaderClick: () -> Unit = {
                sectionClicked.send(SectionType.FavouriteSellerItems)
                valdadexAnalytics.track("start_page_favorite_seller_items", "action" to "header_click")
            }
            val cards = items.map { it.toItemCard(serverTimeProvider) }.sortedBy { it.endTime }
            val userLocation = locationManager.userLocation.value
            FavouriteSellerItemsSection(
                title = R.string.favourite_seller_items_title,
                onHeaderClick = onHeaderClick,
                onViewMoreClick = onHeaderClick,
                items = cards,
                source = ItemListingSource.FAVORITE_SELLER_ITEMS,
                onItemClick = { itemId, source ->
                    itemClicked.send(itemId to source)
                    val position = items.indexOfFirst { it.id == itemId }
                    valdadexAnalytics.track(
                        "item_click",
                        "source_screen" to TrackingScreen.HOME.trackingName,
                        "source_section" to source.value,
                        "item_placement" to position.toString(),
                        "item_id" to itemId.toString(),
                    )
                    valdadexAnalytics.track("start_page_favorite_seller_items", "action" to "item_click")
                },
                userLocation = userLocation,
                ticker = ticker,
            )
        } else {
            current.copy(
                onViewMoreClick = if (items.size >= 20) current.onHeaderClick else null,
                items = items.map { it.toItemCard(serverTimeProvider) },
            )
        }
    }

    private fun loadPopularCategoriesLandscape(sections: List<Pair<SectionType, StartPage.Content>>): Job =
        viewModelScope.launch(Dispatchers.Default) {
            val content = sections.firstOrNull { it.first == SectionType.PopularCategoriesLandscape }?.second
                ?: return@launch
            val categories = sortCategories(content.data?.items, categoryRepository.recentCategoryIds())
            setState { copy(popularCategoriesLandscape = categories) }
        }

    // View more appears only with 20 or more items: 25 items get the header callback, while 19 get
    // null. The section keeps the existing lastChance fields and replaces the rest.
    private fun buildLastChanceSection(items: List<ItemListing>): LastChanceSection {
        val onHeaderClick: () -> Unit = {
            sectionClicked.send(SectionType.LastChance)
            valdadexAnalytics.track("start_page_last_chance", "action" to "header_click")
        }
        val current = state.lastChance
        val onViewMoreClick = if (items.size >= 20) onHeaderClick else null
        val cards = items.map { it.toItemCard(serverTimeProvider) }
        return current.copy(
            title = R.string.last_chance_title,
            onHeaderClick = onHeaderClick,
            onViewMoreClick = onViewMoreClick,
            items = cards,
            source = ItemListingSource.CLOSING_SOON,
            onItemClick = { itemId, source ->
                itemClicked.send(itemId to source)
                val position = items.indexOfFirst { it.id == itemId }
                valdadexAnalytics.track(
                    "item_click",
                    "source_screen" to TrackingScreen.HOME.trackingName,
                    "source_section" to source.value,
                    "item_placement" to position.toString(),
                    "item_id" to itemId.toString(),
                )
                valdadexAnalytics.track("start_page_last_chance", "action" to "item_click")
            },
            userLocation = locationManager.userLocation.value,
            ticker = ticker,
        )
    }

    private fun loadPopularCategoriesGrid(sections: List<Pair<SectionType, StartPage.Content>>): Job =
        viewModelScope.launch(Dispatchers.Default) {
            val content = sections.firstOrNull { it.first == SectionType.PopularCategoriesGrid }?.second
                ?: return@launch
            val categories = sortCategories(content.data?.items, categoryRepository.recentCategoryIds())
            setState { copy(popularCategoriesGrid = categories) }
        }

    // Reads the state once into currentState so that every field in the section comes from the
    // same snapshot.
    private fun buildLastSearchSection(searchId: Int, items: PersistentList<LastSearchItem>): LastSearchSection {
        val currentState = state
        val onHeaderClick: () -> Unit = {
            openPreviousSearch.send(searchId)
            valdadexAnalytics.track("start_page_last_search", "action" to "header_click")
        }
        val current = currentState.lastSearch
        val onViewMoreClick = if (items.size >= 20) onHeaderClick else null
        val userLocation = locationManager.userLocation.value
        // isLoaded carries over only while the search stays the same. If searchId changes, for
        // example from 5 to 8, the new section starts as not loaded.
        val isLoaded = if (currentState.lastSearch.searchId == searchId) currentState.lastSearch.isLoaded else false
        return current.copy(
            title = R.string.last_search_title,
            onHeaderClick = onHeaderClick,
            onViewMoreClick = onViewMoreClick,
            items = items,
            searchId = searchId,
            source = ItemListingSource.LAST_SEARCH,
            onItemClick = { item, source ->
                itemClicked.send(item.id to source)
                val position = items.indexOfFirst { it.id == item.id }
                valdadexAnalytics.track(
                    "item_click",
                    "source_screen" to TrackingScreen.HOME.trackingName,
                    "source_section" to source.value,
                    "item_placement" to position.toString(),
                    "item_id" to item.id.toString(),
                )
                valdadexAnalytics.track("start_page_last_search", "action" to "item_click")
            },
            userLocation = userLocation,
            ticker = ticker,
            isLoaded = isLoaded,
        )
    }

    private fun observePopularSellers() {
        // Each seller list rebuilds the popular sellers section, with the builder running on
        // Default.
        startRepository.observePopularSellers()
            .onEachSetState { copy(popularSellers = buildPopularSellersSection(it)) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    // Asks for the first page and passes the translation preference as the text "true" or "false".
    private fun recommendationParams(): Map<String, String> =
        mapOf(
            "automaticTranslationPreferred" to languageManager.isAutomaticTranslationPreferred().toString(),
            "paging" to "1",
        )

    // The title is the formatted string with the brand name filled in. The constructor arguments
    // are positional, so their order must match LatestBrandSection's parameters.
    private fun buildLatestBrandSection(brandName: String, brandId: Int, items: List<ItemCard>): LatestBrandSection {
        val onHeaderClick: () -> Unit = {
            latestBrandClicked.send(brandId)
            valdadexAnalytics.track("start_page_more_from_latest_brand", "action" to "header_click")
        }
        return LatestBrandSection(
            resourceProvider.getString(R.string.latest_brand_title, brandName),
            brandName,
            onHeaderClick,
            if (items.size >= 20) onHeaderClick else null,
            items,
            { itemId, source ->
                itemClicked.send(itemId to source)
                val position = items.indexOfFirst { it.id == itemId }
                valdadexAnalytics.track(
                    "item_click",
                    "source_screen" to TrackingScreen.HOME.trackingName,
                    "source_section" to source.value,
                    "item_placement" to position.toString(),
                    "item_id" to itemId.toString(),
                )
                valdadexAnalytics.track("start_page_more_from_latest_brand", "action" to "item_click")
            },
        )
    }

    // Each emission replaces calreDor as is, including a null value.
    private fun observeCalreDor() {
        calreDorRepository.observeCalreDor()
            .onEachSetState { copy(calreDor = it) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    // The subtitle is the user's town when no location is available, and the radius in whole
    // kilometres otherwise. Integer division gives 2000 → 2, 10000 → 10 and 20000 → 20.
    private fun buildNearYouSection(items: List<ItemCard>, radius: Int): NearYouSection {
        val locationAvailable = locationManager.isLocationAvailable()
        val subtitle = if (!locationAvailable) {
            accountManager.currentUser()?.addressTownFormatted ?: ""
        } else {
            resourceProvider.getString(R.string.near_you_distance, radius / 1000)
        }
        val onHeaderClick: () -> Unit = {
            sectionClicked.send(SectionType.NearYou)
            valdadexAnalytics.track("start_page_near_you", "action" to "header_click")
        }
        // Without a location, offer to set one unless the widest radius already came up empty.
        val showLocationPrompt = if (items.isEmpty()) {
            // Only logged-out users without a location see the prompt. For example, no items at
            // 2000 m shows it, while no items at 20000 m hides it.
            !isLoggedIn() && !locationAvailable && radius != 20000
        } else {
            !isLoggedIn() && !locationAvailable
        }
        // Built from the current nearYou section, so fields that are not set here, such as
        // isLoading and awaitingLocation, carry over.
        return state.nearYou.copy(
            title = R.string.near_you_title,
            onHeaderClick = onHeaderClick,
            onViewMoreClick = if (items.size >= 20) onHeaderClick else null,
            items = items,
            source = ItemListingSource.NEAR_YOU,
            onItemClick = { itemId, source ->
                itemClicked.send(itemId to source)
                val position = items.indexOfFirst { it.id == itemId }
                valdadexAnalytics.track(
                    "item_click",
                    "source_screen" to TrackingScreen.HOME.trackingName,
                    "source_section" to source.value,
                    "item_placement" to position.toString(),
                    "item_id" to itemId.toString(),
                )
                valdadexAnalytics.track("start_page_near_you", "action" to "item_click")
            },
            showLocationPrompt = showLocationPrompt,
            onLocationPromptClick = {
                emitEffect(StartPageEffect.RequestLocationPermission)
                viewModelScope.launchSetState { copy(nearYou = nearYou.copy(isLoading = true)) }
            },
            subtitle = subtitle,
            radius = radius,
        )
    }

    private fun observeRecentlyViewed() {
        val user = accountManager.currentUser()
        // With no user, the id 0 is used. distinctUntilChanged drops card lists equal to the
        // previous one, so the brand check and the section rebuild run only on real changes, with
        // the brand check first.
        startRepository.observeRecentlyViewed(user?.id ?: 0)
            .map { items -> items.map { it.toItemCard(serverTimeProvider) } }
            .distinctUntilChanged()
            .onEach(::observeLatestBrand)
            .onEach { cards -> setState { copy(recentlyViewed = buildRecentlyViewedSection(cards)) } }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun observePicksForYou() {
        // combine emits only after both flows have produced a value, and from then on it rebuilds
        // the section whenever either one changes.
        combine(startRepository.observeRecommendedItems(), startRepository.observePicksForYou(), ::Pair)
            .map { (recommended, items) -> buildPicksForYouSection(recommended, items) }
            .onEach { section -> setState { copy(picksForYou = section) } }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun buildPicksForYouSection(recommended: List<ItemListing>, items: List<ItemListing>): PicksForYouSection {
        val onHeaderClick: () -> Unit = {
            sectionClicked.send(SectionType.PicksForYou)
            valdadexAnalytics.track("start_page_picks_for_you", "action" to "header_click")
        }
        // The existing picksForYou section is reused, so its loading flags carry over. The
        // recommended cards and the main cards are kept as separate lists.
        val current = state.picksForYou
        val onViewMoreClick = if (items.size >= 20) onHeaderClick else null
        val recommendedCards = recommended.map { it.toItemCard(serverTimeProvider) }.toImmutableList()
        val cards = items.map { it.toItemCard(serverTimeProvider) }
        return current.copy(
            title = R.string.picks_for_you_title,
            onHeaderClick = onHeaderClick,
            onViewMoreClick = onViewMoreClick,
            recommendedItems = recommendedCards,
            items = cards.toImmutableList(),
            source = ItemListingSource.PICKS_FOR_YOU,
            onItemClick = { itemId, source ->
                itemClicked.send(itemId to source)
                val position = items.indexOfFirst { it.id == itemId }
                valdadexAnalytics.track(
                    "item_click",
                    "source_screen" to TrackingScreen.HOME.trackingName,
                    "source_section" to source.value,
                    "item_placement" to position.toString(),
                    "item_id" to itemId.toString(),
                )
                valdadexAnalytics.track("start_page_picks_for_you", "action" to "item_click")
            },
        )
    }

    private fun buildPopularSellersSection(sellers: ImmutableList<PopularSeller>): PopularSellersSection {
        val title = if (isLoggedIn()) {
            R.string.popular_sellers_title
        } else {
            R.string.popular_sellers_title_logged_out
        }
        val currentState = state
        val current = currentState.popularSellers
        // An existing section is reused with its fields copied over, and a new one is made from
        // the title only when there is none.
        return (current ?: PopularSellersSection(title = title)).copy(
            title = title,
            onHeaderClick = if (currentState.isLoggedIn == true) {
                {
                    sectionClicked.send(SectionType.PopularSellers)
                    valdadexAnalytics.track("start_page_favorite_sellers", "action" to "header_click")
                }
            } else {
                null
            },
            sellers = sellers,
            onFollowClick = { userId, follow ->
                onEvent(StartPageEvent.FollowSellerClicked(userId, follow))
            },
            onSellerClick = { userId ->
                viewModelScope.launch { openSeller.send(userId) }
                valdadexAnalytics.track("start_page_favorite_sellers", "action" to "item_click")
            },
            onSellerAction = { seller ->
                viewModelScope.launch { openSeller.send(seller.id) }
            },
        )
    }

    private fun observeSavedSearchItems(searchId: String) {
        // The previous subscription is cancelled first, so only the selected search's items reach
        // the state.
        savedSearchJob?.cancel()
        savedSearchJob = viewModelScope.launch {
            searchRepository.observeSearchItems(searchId).collectSetState { items ->
                copy(savedSearches = savedSearches.copy(items = items))
            }
        }
    }

    // Keeps the existing recentlyViewed fields and replaces the items with a persistent list.
    // Click positions are indexes in the card list.
    private fun buildRecentlyViewedSection(items: List<ItemCard>): RecentlyViewedSection =
        state.recentlyViewed.copy(
            title = R.string.recently_viewed_title,
            items = items.toPersistentList(),
            source = ItemListingSource.RECENTLY_VIEWED,
            onItemClick = { itemId, source ->
                itemClicked.send(itemId to source)
                val position = items.indexOfFirst { it.id == itemId }
                valdadexAnalytics.track(
                    "item_click",
                    "source_screen" to TrackingScreen.HOME.trackingName,
                    "source_section" to source.value,
                    "item_placement" to position.toString(),
                    "item_id" to itemId.toString(),
                )
                valdadexAnalytics.track("start_page_recently_viewed", "action" to "item_click")
            },
            userLocation = locationManager.userLocation.value,
            ticker = ticker,
        )

    private fun observeSavedSearches() {
        // A null list becomes an empty one, so an empty section is built rather than skipped, and
        // lists equal to the previous one are ignored.
        startRepository.observeSavedSearches()
            .map { it.orEmpty() }
            .distinctUntilChanged()
            .onEach { searches -> setState { copy(savedSearches = buildSavedSearchesSection(searches)) } }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun mapSections(page: StartPage): List<Pair<SectionType, StartPage.Content>> {
        val content = page.content
        // The key joins the content type and the data type with an underscore and skips a missing
        // data type, so "A" with "B" gives "A_B" and "A" alone gives "A". Keys that SectionType
        // does not recognise are dropped.
        val sections = content?.mapNotNull { item ->
            val key = listOfNotNull(item.type, item.data?.type).joinToString("_")
            // The when covers every value with no else, so a new SectionType will not compile
            // until it is handled here. FavouriteSellerItems, SavedSearches and Wishlist are kept
            // only for logged-in users.
            val type = when (SectionType.fromKey(key)) {
                null -> null
                SectionType.Ideas -> SectionType.Ideas
                SectionType.LastChance -> SectionType.LastChance
                SectionType.NearYou -> SectionType.NearYou
                SectionType.FavouriteSellerItems -> if (isLoggedIn()) SectionType.FavouriteSellerItems else null
                SectionType.PicksForYou -> SectionType.PicksForYou
                SectionType.SavedSearches -> if (isLoggedIn()) SectionType.SavedSearches else null
                SectionType.Wishlist -> if (isLoggedIn()) SectionType.Wishlist else null
                SectionType.LastSearch -> SectionType.LastSearch
                SectionType.PopularSellers -> SectionType.PopularSellers
                SectionType.PopularCategoriesPortrait -> SectionType.PopularCategoriesPortrait
                SectionType.PopularCategoriesLandscape -> SectionType.PopularCategoriesLandscape
                SectionType.RecentlyViewed -> SectionType.RecentlyViewed
                SectionType.CategoryLinks -> SectionType.CategoryLinks
                SectionType.PopularCategoriesGrid -> SectionType.PopularCategoriesGrid
                SectionType.SecondLastSearch -> SectionType.SecondLastSearch
                SectionType.EndlessRecommendations -> SectionType.EndlessRecommendations
                SectionType.LatestVisitedBrand -> SectionType.LatestVisitedBrand
                SectionType.ItemSectionCustomUrl -> SectionType.ItemSectionCustomUrl
            }
            type?.let { it to item }
        } ?: emptyList()
        // Example: a logged-out page with [Wishlist, EndlessRecommendations, NearYou] becomes
        // [NearYou, EndlessRecommendations]. Only the first endless entry is kept.
        val (endless, others) = sections.partition { it.first == SectionType.EndlessRecommendations }
        // The endless recommendations always come last, with an empty entry if the page has none.
        val endlessSection = listOf(
            endless.firstOrNull() ?: (SectionType.EndlessRecommendations to StartPage.Content())
        )
        return others + endlessSection
    }

    // View more needs at least 20 items, and click positions are indexes in the source listing
    // list.
    private fun buildWishlistSection(items: List<ItemListing>): WishlistSection {
        val onHeaderClick: () -> Unit = {
            sectionClicked.send(SectionType.Wishlist)
            valdadexAnalytics.track("start_page_wishlist", "action" to "header_click")
        }
        val current = state.wishlist
        val onViewMoreClick = if (items.size >= 20) onHeaderClick else null
        val cards = items.map { it.toItemCard(serverTimeProvider) }
        return current.copy(
            title = R.string.wishlist_title,
            onHeaderClick = onHeaderClick,
            onViewMoreClick = onViewMoreClick,
            items = cards.toImmutableList(),
            source = ItemListingSource.WISHLIST,
            onItemClick = { itemId, source ->
                itemClicked.send(itemId to source)
                val position = items.indexOfFirst { it.id == itemId }
                valdadexAnalytics.track(
                    "item_click",
                    "source_screen" to TrackingScreen.HOME.trackingName,
                    "source_section" to source.value,
                    "item_placement" to position.toString(),
                    "item_id" to itemId.toString(),
                )
                valdadexAnalytics.track("start_page_wishlist", "action" to "item_click")
            },
            ticker = ticker,
        )
    }

    // Each loader starts its own coroutine and none of them are awaited. This runs again for every
    // new start page.
    private fun loadSectionContent(sections: List<Pair<SectionType, StartPage.Content>>) {
        loadCustomUrlSections(sections)
        loadPopularCategoriesPortrait(sections)
        loadPopularCategoriesLandscape(sections)
        loadPopularCategoriesGrid(sections)
        loadCategoryLinks(sections)
    }

    // Widens the radius step by step (2, 10, 20 km) until enough items are found.
    private suspend fun searchNearYou(location: UserLocation, attempt: Int) {
        setState { copy(nearYou = nearYou.copy(isLoading = true)) }
        // Attempt 0 searches 2000 m, attempt 1 searches 10000 m and attempt 2 searches 20000 m;
        // any other attempt number also gets 2000.
        val radius = when (attempt) {
            1 -> 10000
            2 -> 20000
            else -> 2000
        }
        // The search uses the user's coordinates, the chosen radius and newest-added sorting.
        val search = searchManager.createLocationSearch(
            location.toLatLng(),
            radius,
            SortTypes.ADDED_ON.sortType,
            false,
        )
        val result = searchManager.search(
            search.asParams(),
            search,
            AppLanguage.code(),
            false,
            TrackingScreen.UNKNOWN,
            TrackingOrigin.UNKNOWN,
        ) ?: run {
            // With no result at all, the search stops and loading is cleared, and no wider radius
            // is tried.
            setState { copy(nearYou = nearYou.copy(isLoading = false)) }
            return
        }
        val isComplete = result.isComplete
        val items = result.items
        // With 20 or more matches, the first 20 are saved under "near_you" and the search stops.
        // observeNearYouItems then shows them, so the section here only updates the radius and
        // clears isLoading.
        if (result.totalCount >= 20) {
            val section = buildNearYouSection(state.nearYou.items, radius).copy(isLoading = false)
            setState { copy(nearYou = section) }
            endlessItemsRepository.saveItems("near_you", items.take(20))
            return
        }
        // When the result is incomplete, the search waits one second before deciding whether to
        // widen.
        if (!isComplete) {
            delay(1000L)
        }
        // Example: 7 matches at 2000 m move on to 10000 m, and 12 matches there move on to 20000
        // m. At 20000 m the search stops whatever the count, so the recursion goes at most three
        // calls deep.
        if (attempt >= 2) {
            val section = buildNearYouSection(state.nearYou.items, radius).copy(isLoading = false)
            setState { copy(nearYou = section) }
            return
        }
        searchNearYou(location, attempt + 1)
    }

    private fun observeTrending(): Job =
        viewModelScope.launch {
            trendingRepository.observeTrending()
                .onEachSetState { copy(trending = it) }
                .flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
        }

    private fun loadLastChance() {
        // Does nothing while a load is already in progress. The closing-soon load passes the
        // automatic translation preference.
        if (state.lastChance.isLoading) return
        viewModelScope.launchSetState { copy(lastChance = lastChance.copy(isLoading = true)) }
        viewModelScope.launch {
            itemListingManager.loadClosingSoon(true, languageManager.isAutomaticTranslationPreferred())
        }
        viewModelScope.launchSetState { copy(lastChance = lastChance.copy(isLoading = false, isLoaded = true)) }
    }

    private fun observeMessageCount() {
        // Repeated equal counts are dropped before the state is written.
        messageCounter.unreadCount()
            .distinctUntilChanged()
            .onEachSetState { copy(unreadMessages = it) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun loadFavouriteSellerItems() {
        val current = state.favouriteSellerItems
        // Skips when the section exists and is already loading. The flag updates use ?.copy, so a
        // null section stays null.
        if (current != null && current.isLoading) return
        viewModelScope.launchSetState {
            copy(favouriteSellerItems = state.favouriteSellerItems?.copy(isLoaded = true, isLoading = true))
        }
        viewModelScope.launch {
            // Items are loaded only for logged-in users, starting at page 0.
            if (isLoggedIn()) {
                favouriteSellerManager.loadItems(0, true)
            }
        }
        viewModelScope.launchSetState {
            copy(favouriteSellerItems = state.favouriteSellerItems?.copy(isLoaded = true, isLoading = false))
        }
    }

    private fun observeWishlist() {
        // Every wishlist emission rebuilds the section before it is written to the state.
        startRepository.observeWishlist()
            .onEach { items ->
                val section = buildWishlistSection(items)
                setState { copy(wishlist = section) }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun restoreSavedSearchSelection(): Job =
        viewModelScope.launch {
            val searchId = savedStateHandle.get<String>("savedSearchesSearchId")
            if (searchId == null) {
                selectSavedSearch(0)
            } else {
                val savedId = savedStateHandle.get<Int>("savedSearchesId") ?: 0
                val index = state.savedSearches.searches.indexOfFirst { it.id == savedId }
                setState { copy(savedSearches = savedSearches.copy(selectedIndex = index)) }
                observeSavedSearchItems(searchId)
            }
        }

    private fun loadMoreRecommendations(): Job =
        viewModelScope.launch {
            val title = if (isLoggedIn()) {
                R.string.recommendations_title
            } else {
                R.string.recommendations_title_logged_out
            }
            val section = state.endlessRecommendations ?: RecommendationsSection(title = title)
            val lastLoadedAt = section.lastLoadedAt
            // Ignore requests while loading or within a second of the previous load.
            val loadedRecently = System.currentTimeMillis() - lastLoadedAt < 1000L
            if (section.isLoading || loadedRecently) return@launch
            setState { copy(endlessRecommendations = section.copy(isLoading = true)) }
            // Asks for the page stored in recommendationsNextPage, which observeRecommendations
            // updates from each emission.
            recommendationsRepository.loadEndlessRecommendations(state.recommendationsNextPage)
            setState {
                copy(
                    endlessRecommendations = endlessRecommendations?.copy(
                        isLoading = false,
                        lastLoadedAt = System.currentTimeMillis(),
                    )
                )
            }
        }

    private fun loadPicksForYou() {
        // Skips while loading. Otherwise it starts the recommendations load and the first endless
        // page, "1", as independent coroutines.
        if (state.picksForYou.isLoading) return
        viewModelScope.launchSetState { copy(picksForYou = picksForYou.copy(isLoading = true)) }
        viewModelScope.launch {
            recommendationsRepository.loadRecommendations(recommendationParams())
        }
        viewModelScope.launch {
            recommendationsRepository.loadEndlessRecommendations("1")
        }
        viewModelScope.launchSetState { copy(picksForYou = picksForYou.copy(isLoading = false, isLoaded = true)) }
    }

    private fun initializeRecommendations() {
        viewModelScope.launch {
            // SavedStateHandle keeps the key across process recreation, so recommendations are
            // cleared only the first time this screen's state is created.
            if (!savedStateHandle.contains("is_initialized")) {
                recommendationsRepository.clearRecommendations()
            }
            savedStateHandle["is_initialized"] = true
        }
    }

    private fun loadLastSearch() {
        // The steps run in one coroutine, so isLoaded is set only after refresh returns.
        if (!state.lastSearch.isLoading) {
            viewModelScope.launch {
                setState { copy(lastSearch = lastSearch.copy(isLoading = true)) }
                lastSearchRepository.refresh()
                setState { copy(lastSearch = lastSearch.copy(isLoading = false, isLoaded = true)) }
            }
        }
    }

    private fun observeLocation(): Job =
        viewModelScope.launch {
            // debounce waits for 500 ms without a new location, and equal locations are dropped.
            // collectLatest cancels a radius search that is still running when a newer location
            // arrives, and each search starts again at 2000 m.
            locationManager.userLocation.asFlow()
                .debounce(500L)
                .distinctUntilChanged()
                .collectLatest { location ->
                    if (location != null) {
                        searchNearYou(location, 0)
                    }
                }
        }

    private fun selectSavedSearch(index: Int) {
        val section = state.savedSearches
        // An index that is already selected or out of range returns early. The section is read
        // before launching, and the new selection is built from that copy.
        if (section.selectedIndex == index) return
        val data = section.searches.getOrNull(index) ?: return
        viewModelScope.launch {
            // If the saved search has no first value, the selection does not change.
            val search = savedSearchRepository.observeSavedSearch(data.id).firstOrNull() ?: return@launch
            launchSetState {
                copy(savedSearches = section.copy(selectedIndex = index, selectedSearchId = data.id))
            }
            launch {
                // Both ids are stored before the items are subscribed to, so
                // restoreSavedSearchSelection can find them later.
                saveSelectedSavedSearchId(data.id)
                saveSelectedSearchId(search.searchId)
                observeSavedSearchItems(search.searchId)
            }
        }
    }

    private fun dismissCalreDor(): Job =
        viewModelScope.launch {
            // Dismisses only when there is a communication with a non-null id.
            val communication = state.calreDor
            if (communication != null) {
                val id = communication.id
                if (id != null) {
                    calreDorRepository.dismiss(id)
                }
            }
        }

    private fun loadSavedSearches() {
        // Runs only for logged-in users whose saved searches are not already loading.
        if (isLoggedIn() && !state.savedSearches.isLoading) {
            viewModelScope.launchSetState { copy(savedSearches = savedSearches.copy(isLoading = true)) }
            viewModelScope.launch {
                savedSearchRepository.refresh()
            }
            viewModelScope.launchSetState {
                copy(savedSearches = savedSearches.copy(isLoading = false, isLoaded = true))
            }
        }
    }

    private fun loadPopularSellers() {
        // Logged-out users never load popular sellers. A null section passes the guard, but its
        // flags then stay null.
        if (isLoggedIn()) {
            val section = state.popularSellers
            if (section == null || !section.isLoading) {
                viewModelScope.launchSetState { copy(popularSellers = popularSellers?.copy(isLoading = true)) }
                viewModelScope.launch {
                    startRepository.loadPopularSellers()
                }
                viewModelScope.launchSetState {
                    copy(popularSellers = popularSellers?.copy(isLoading = false, isLoaded = true))
                }
            }
        }
    }

    private fun startRefreshTrace() {
        // The previous refreshTrace reference is replaced by the newly started trace.
        val trace = firebasePerf.newTrace("home_tab_refresh_data_load_to_display")
        trace.start()
        refreshTrace = trace
    }

    private fun loadWishlist() {
        // Runs only for logged-in users whose wishlist is not already loading. The refresh is
        // tagged with the dashboard context.
        if (isLoggedIn() && !state.wishlist.isLoading) {
            viewModelScope.launchSetState { copy(wishlist = wishlist.copy(isLoading = true)) }
            viewModelScope.launch {
                wishlistManager.refresh(WishlistManager.Context.dashboard)
            }
            viewModelScope.launchSetState { copy(wishlist = wishlist.copy(isLoading = false, isLoaded = true)) }
        }
    }

    private fun startInitialLoadTrace() {
        val trace = firebasePerf.newTrace("home_tab_initial_data_load_to_display")
        trace.start()
        initialLoadTrace = trace
    }

    private fun stopRefreshTrace() {
        // Clearing the field after stopping makes a second stop call do nothing.
        refreshTrace?.stop()
        refreshTrace = null
    }

    private fun stopInitialLoadTrace() {
        initialLoadTrace?.stop()
        initialLoadTrace = null
    }

    private fun openCalreDor() {
        // Emits an OpenUrl effect only when there is a communication with a non-null url.
        val communication = state.calreDor
        if (communication != null) {
            val url = communication.url
            if (url != null) {
                emitEffect(StartPageEffect.OpenUrl(url))
            }
        }
    }

    private fun loadSection(section: SectionType) {
        val currentState = state
        when (section) {
            SectionType.Ideas -> {
                // Ideas load only from an existing section whose status is UNINITIALIZED; a null
                // section also returns early.
                if (currentState.ideas?.status != LoadStatus.UNINITIALIZED) return
                loadIdeas()
            }
            SectionType.LastChance -> {
                if (currentState.lastChance.isLoaded) return
                loadLastChance()
            }
            SectionType.NearYou -> {
                if (currentState.nearYou.isLoaded) return
                // Near you does not search here: it shows loading and asks for a fresh location,
                // and the search itself comes from observeLocation.
                viewModelScope.launchSetState { copy(nearYou = nearYou.copy(isLoading = true)) }
                locationManager.refreshLocation()
            }
            SectionType.FavouriteSellerItems -> {
                val favouriteSellerItems = currentState.favouriteSellerItems
                // Nullable sections load when they are null or not yet loaded.
                if (favouriteSellerItems != null && favouriteSellerItems.isLoaded) return
                loadFavouriteSellerItems()
            }
            SectionType.PicksForYou -> {
                if (currentState.picksForYou.isLoaded) return
                loadPicksForYou()
            }
            SectionType.SavedSearches -> {
                if (currentState.savedSearches.isLoaded) return
                loadSavedSearches()
            }
            SectionType.Wishlist -> {
                if (currentState.wishlist.isLoaded) return
                loadWishlist()
            }
            SectionType.LastSearch -> {
                if (currentState.lastSearch.isLoaded) return
                loadLastSearch()
            }
            SectionType.PopularSellers -> {
                val popularSellers = currentState.popularSellers
                if (popularSellers != null && popularSellers.isLoaded) return
                loadPopularSellers()
            }
            else -> Unit
        }
    }

    private fun openWishlist() {
        // The tap is tracked before the section event is sent.
        valdadexAnalytics.track("home_wishlist_icon_clicked")
        sectionClicked.send(SectionType.Wishlist)
    }

    private suspend fun refresh() {
        // The load is marked as non-initial, so a refresh performance trace starts. After it
        // finishes, the location is refreshed and isRefreshing is cleared.
        loadSections(false)
        locationManager.refreshLocation()
        setState { copy(isRefreshing = false) }
    }

    private fun saveSelectedSavedSearchId(id: Int) {
        // Read back by restoreSavedSearchSelection and buildSavedSearchesSection to restore the
        // selected chip.
        savedStateHandle["savedSearchesId"] = id
    }

    private fun saveSelectedSearchId(searchId: String) {
        savedStateHandle["savedSearchesSearchId"] = searchId
    }

    private fun emitEffect(effect: StartPageEffect): Job =
        viewModelScope.launch {
            _effects.emit(effect)
        }

    private fun toggleFavourite(itemId: Int, isFavourite: Boolean, source: ItemListingSource) {
        viewModelScope.launch {
            // isFavourite is the item's current state, so true removes it and false adds it.
            if (isFavourite) {
                wishlistManager.removeFromWishlist(
                    itemId,
                    source = source,
                    screen = TrackingScreen.HOME,
                    element = "Item card",
                )
            } else {
                wishlistManager.addToWishlist(
                    itemId,
                    source = source,
                    screen = TrackingScreen.HOME,
                    element = "Item card",
                )
            }
        }
    }

    private fun toggleFollow(userId: Int, follow: Boolean): Job =
        viewModelScope.launch {
            // The user is read from the database before following or unfollowing, and two
            // analytics events follow the change.
            val user = realm.readFirst { findUser(userId) }
            if (follow) {
                favouriteSellerManager.follow(user)
            } else {
                favouriteSellerManager.unfollow(user)
            }
            valdadexAnalytics.track(if (follow) "follow_user" else "unfollow_user", "user_id" to userId.toString())
            valdadexAnalytics.track(
                "start_page_favorite_sellers",
                "action" to if (follow) "follow_click" else "unfollow_click",
            )
        }

    private suspend fun loadSections(isInitialLoad: Boolean) {
        if (!isInitialLoad) {
            startRefreshTrace()
        }
        setState { copy(isLoading = true) }
        // The start page, badges and user are refreshed at the same time, and isLoading is cleared
        // only after all three finish.
        awaitAll(
            viewModelScope.async(Dispatchers.IO) { startRepository.refreshStartPage() },
            viewModelScope.async(Dispatchers.Default) { badgeRepository.refresh() },
            viewModelScope.async(Dispatchers.Default) { userRepository.refresh() },
        )
        setState { copy(isLoading = false) }
    }

    // Puts the preferred categories first, in their order, without duplicates.
    private fun sortCategories(items: List<StartPage.Item>?, preferredIds: List<Int>): List<StartPage.Item> {
        if (items == null) return emptyList()
        // Example: item ids [1, 2, 3, 4] and preferred ids [3, 9, 1] give preferred items [3, 1],
        // since 9 is not present, and the result [3, 1, 2, 4]. Duplicate ids within the items keep
        // only their first occurrence.
        val preferred = preferredIds.mapNotNull { id -> items.firstOrNull { it.categoryID == id } }
        return (preferred + items).distinctBy { it.categoryID }
    }

    private suspend fun loadStartPage(isInitialLoad: Boolean) {
        // Observers are subscribed only after loadSections has finished, so they start from
        // refreshed data.
        initializeRecommendations()
        loadSections(isInitialLoad)
        observeStartPage()
        observeIdeas()
        observeWishlist()
        observePicksForYou()
        observeRecommendations()
        observeLastChance()
        observeLastSearch()
        observeSecondLastSearch()
        observeRecentlyViewed()
        observeSavedSearches()
        observeNearYouItems()
        observeFavouriteSellerItems()
        observeCalreDor()
        observeMessageCount()
        observeBadges()
        observePopularSellers()
        observeTrending()
        observeLoggedInUsers()
    }

    // Asks the account manager directly rather than reading the state's isLoggedIn.
    private fun isLoggedIn(): Boolean = accountManager.isLoggedIn()

    private fun loadIdeas() {
        val currentState = state
        // A load already in progress is not started again. A missing section is created with the
        // title that matches the login status.
        if (currentState.ideas?.status == LoadStatus.LOADING) return
        val title = if (currentState.isLoggedIn == true) R.string.ideas_title else R.string.ideas_title_logged_out
        viewModelScope.launchSetState {
            val ideas = state.ideas
            copy(ideas = (ideas ?: IdeasSection(title)).copy(status = LoadStatus.LOADING))
        }
        viewModelScope.launch {
            startRepository.loadIdeas()
        }
        viewModelScope.launchSetState {
            // ?.copy leaves a null ideas section as null.
            copy(ideas = state.ideas?.copy(status = LoadStatus.LOADED))
        }
    }

    private fun observeBadges(): Job =
        viewModelScope.launch {
            // Each badge emission replaces badges as a whole.
            badgeRepository.observeBadges().collectSetState { copy(badges = it) }
        }

    private fun loadCustomUrlSections(sections: List<Pair<SectionType, StartPage.Content>>): Job =
        viewModelScope.launch {
            // Keeps the URL of every custom URL section in page order and drops entries that have
            // none.
            val urls = sections
                .filter { it.first == SectionType.ItemSectionCustomUrl }
                .mapNotNull { it.second.data?.url }
            setState { copy(customUrlSections = urls) }
        }

    private fun observeRecommendations() {
        // Each emission rebuilds the recommendations section and stores nextPage for
        // loadMoreRecommendations.
        recommendationsRepository.observeEndlessItems()
            .onEach { endlessItems ->
                setState {
                    copy(
                        endlessRecommendations = buildRecommendationsSection(endlessItems.items),
                        recommendationsNextPage = endlessItems.nextPage,
                    )
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun observeFavouriteSellerItems() {
        // The login status is read on every emission, so logging out turns the section into null.
        startRepository.observeFavouriteSellerItems()
            .onEachSetState { copy(favouriteSellerItems = buildFavouriteSellerItemsSection(it, isLoggedIn())) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun observeIdeas() {
        startRepository.observeIdeas()
            .onEach { ideas ->
                val items = ideas.asPersistentList()
                val title = if (isLoggedIn()) R.string.ideas_title else R.string.ideas_title_logged_out
                // Keeps the existing ideas section's other fields and replaces only its items.
                setState { copy(ideas = (this.ideas ?: IdeasSection(title)).copy(items = items)) }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun loadCategoryLinks(sections: List<Pair<SectionType, StartPage.Content>>) {
        // Uses the first CategoryLinks entry only, with the recently used categories first.
        viewModelScope.launch(Dispatchers.Default) {
            val content = sections.firstOrNull { it.first == SectionType.CategoryLinks }?.second ?: return@launch
            val categories = sortCategories(content.data?.items, categoryRepository.recentCategoryIds())
            setState { copy(categoryLinks = categories) }
        }
    }

    private fun observeLastChance() {
        // Each list rebuilds the last chance section on Default.
        startRepository.observeLastChance()
            .onEach { items -> setState { copy(lastChance = buildLastChanceSection(items)) } }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun observeLastSearch() {
        combine(lastSearchRepository.observePreviousSearches(), lastSearchRepository.observeLastSearchItems()) { searches, items ->
            val search = searches.firstOrNull() ?: return@combine
            val lastSearchItems = items.map { listing ->
                LastSearchItem(
                    listing.id,
                    listing.title ?: "",
                    listing.photoThumbnailUrl ?: "",
                    listing.isFavourite,
                    listing.displayPriceLocal,
                )
            }.toPersistentList()
            setState { copy(lastSearch = buildLastSearchSection(search.id, lastSearchItems)) }
        }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private suspend fun observeLatestBrand(items: List<ItemCard>) {
        // Only the first card is checked. The check stops if it has no brand name or query, or if
        // the query equals the current latestBrand key.
        val card = items.firstOrNull() ?: return
        val brandName = card.brandName ?: return
        val brandQuery = card.brandQuery ?: return
        if (brandQuery == state.latestBrand?.key) return
        // A brand id of -1 counts as not found, and then the previous brand subscription stays.
        val brandId = startRepository.findBrandId(brandName, brandQuery).takeIf { it != -1 }
        if (brandId != null) {
            // The old subscription is cancelled before the new one starts, so only one brand's
            // items reach the state.
            latestBrandJob?.cancel()
            latestBrandJob = startRepository.observeBrandItems(brandQuery)
                .map { listings -> listings.map { it.toItemCard(serverTimeProvider) } }
                .distinctUntilChanged()
                .onEach { cards ->
                    setState { copy(latestBrand = buildLatestBrandSection(brandName, brandId, cards)) }
                }
                .flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
        }
    }

    private fun buildSavedSearchesSection(searches: List<SavedSearchData>): SavedSearchesSection {
        val selectedSearchId = state.savedSearches.selectedSearchId
        val current = state.savedSearches
        val title = R.string.saved_searches_title
        val onHeaderClick: () -> Unit = {
            sectionClicked.send(SectionType.SavedSearches)
            valdadexAnalytics.track("start_page_saved_searches", "action" to "header_click")
        }
        // Without a selected id, the stored saved-search id is used, defaulting to 0. For example,
        // ids [4, 9, 12] with 9 give index 1, and an id that is not listed gives -1.
        val selectedIndex = if (selectedSearchId == null) {
            searches.map { it.id }.indexOf(savedStateHandle.get<Int>("savedSearchesId") ?: 0)
        } else {
            searches.map { it.id }.indexOf(selectedSearchId)
        }
        val section = current.copy(
            title = title,
            onHeaderClick = onHeaderClick,
            searches = searches,
            selectedIndex = selectedIndex,
            onChipClick = { index ->
                selectSavedSearch(index)
                valdadexAnalytics.track("start_page_saved_searches", "action" to "chip_click_$index")
            },
            source = ItemListingSource.SAVED_SEARCH,
            onItemClick = { itemId, source ->
                itemClicked.send(itemId to source)
                valdadexAnalytics.track("start_page_saved_searches", "action" to "item_click")
            },
            onViewMoreClick = {
                val index = state.savedSearches.selectedIndex
                val data = state.savedSearches.searches.getOrNull(index)
                savedSearchViewMoreClicked.send(data?.id ?: -1)
                valdadexAnalytics.track("start_page_saved_searches", "action" to "view_more_click")
            },
            userLocation = locationManager.userLocation.value,
            ticker = ticker,
        )
        // When the built section reports a pending selection, the stored selection is restored in
        // a separate coroutine.
        if (section.isSelectionPending) {
            restoreSavedSearchSelection()
        }
        return section
    }

    private fun observeSecondLastSearch() {
        combine(lastSearchRepository.observePreviousSearches(), lastSearchRepository.observeSecondLastSearchItems()) { searches, items ->
            val search = searches.getOrNull(1) ?: return@combine
            val cards = items.toItemCards(serverTimeProvider)
            setState { copy(secondLastSearch = buildSecondLastSearchSection(search.id, cards)) }
        }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun buildSecondLastSearchSection(searchId: Int, items: List<ItemCard>): SecondLastSearchSection {
        val currentState = state
        val onHeaderClick: () -> Unit = {
            openPreviousSearch.send(searchId)
            valdadexAnalytics.track("start_page_second_last_search", "action" to "header_click")
        }
        // Reuses the existing secondLastSearch fields and shows view more at 20 or more items.
        return currentState.secondLastSearch.copy(
            title = R.string.second_last_search_title,
            onHeaderClick = onHeaderClick,
            onViewMoreClick = if (items.size >= 20) onHeaderClick else null,
            items = items,
            searchId = searchId,
            source = ItemListingSource.SECOND_LAST_SEARCH,
            onItemClick = { itemId, source ->
                itemClicked.send(itemId to source)
                val position = items.indexOfFirst { it.id == itemId }
                valdadexAnalytics.track(
                    "item_click",
                    "source_screen" to TrackingScreen.HOME.trackingName,
                    "source_section" to source.value,
                    "item_placement" to position.toString(),
                    "item_id" to itemId.toString(),
                )
                valdadexAnalytics.track("start_page_second_last_search", "action" to "item_click")
            },
        )
    }

    private fun observeStartPage() {
        // Null and repeated pages are skipped. flowOn(IO) moves everything above it onto the IO
        // dispatcher, including the section loaders and the state write.
        startRepository.observeStartPage()
            .distinctUntilChanged()
            .filterNotNull()
            .map { page -> mapSections(page) }
            .onEach(::loadSectionContent)
            .map { sections -> sections.toImmutableList() }
            .onEach { sections -> setState { copy(sections = sections) } }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    private fun observeLoggedInUsers() {
        userRepository.observeLoggedInUsers()
            .onEachSetState { loggedInUsers ->
                val user = loggedInUsers.firstOrNull()
                val loggedIn = user != null
                if (isLoggedIn != loggedIn) {
                    loggedInChanged.call()
                }
                // A missing theme counts as "DEFAULT", compared in lowercase. A theme change also
                // triggers a full refresh.
                val theme = (user?.startPageTheme ?: "DEFAULT").lowercase()
                if (this.theme == theme) {
                    copy(isLoggedIn = loggedIn)
                } else {
                    onEvent(StartPageEvent.Refresh)
                    copy(isLoggedIn = loggedIn, theme = theme)
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    fun onLoggedIn(actionCode: Int, itemId: Int, value: Boolean) {
        viewModelScope.launch {
            // The item listing is read from the database before the action code is checked.
            val listing = realm.readFirst { findItemListing(itemId) }
            // Codes 1, 9, 20 and 21 are handled here. Any other code, such as 12, only leads to
            // the refresh below.
            when (actionCode) {
                1 -> if (value) {
                    wishlistManager.addToWishlist(
                        listing.id,
                        source = ItemListingSource.CLOSING_SOON,
                        screen = TrackingScreen.HOME,
                        element = "Item card",
                    )
                } else {
                    wishlistManager.removeFromWishlist(
                        listing.id,
                        source = ItemListingSource.CLOSING_SOON,
                        screen = TrackingScreen.HOME,
                        element = "Item card",
                    )
                }
                9 -> toggleFollow(itemId, value)
                20 -> openWishlist()
                21 -> emitEffect(StartPageEffect.OpenMessages)
            }
            // Every login-triggered action ends with a full refresh, and the refresh runs after
            // the action in the same coroutine.
            refresh()
        }
    }

    fun onEvent(event: StartPageEvent) {
        // Actions that need an account check isLoggedIn first. When logged out, they send
        // RequireLogin with a code and the values needed to redo the action, and the favourite
        // value is inverted to the desired state.
        when (event) {
            StartPageEvent.ImageSearchClicked -> searchClicked.send(SearchType.ImageSearch)
            StartPageEvent.TextSearchClicked -> searchClicked.send(SearchType.TextSearch)
            StartPageEvent.Refresh -> viewModelScope.launch { refresh() }
            StartPageEvent.CreateListingClicked -> authAction.send(
                if (isLoggedIn()) HomeAction.OpenCreateListing else HomeAction.RequireLogin(12)
            )
            is StartPageEvent.FavouriteClicked -> if (isLoggedIn()) {
                toggleFavourite(event.itemId, event.isFavourite, event.source)
            } else {
                authAction.send(HomeAction.RequireLogin(1, event.itemId, event.source.name, !event.isFavourite))
            }
            StartPageEvent.WishlistIconClicked -> if (isLoggedIn()) {
                openWishlist()
            } else {
                authAction.send(HomeAction.RequireLogin(20))
            }
            StartPageEvent.Scrolled -> Unit
            StartPageEvent.LoadMoreRecommendations -> loadMoreRecommendations()
            StartPageEvent.SearchBarClicked -> emitEffect(StartPageEffect.OpenSearch)
            is StartPageEvent.SectionVisible -> loadSection(event.section)
            StartPageEvent.CalreDorClicked -> openCalreDor()
            StartPageEvent.CalreDorDismissed -> dismissCalreDor()
            is StartPageEvent.FollowSellerClicked -> if (isLoggedIn()) {
                toggleFollow(event.userId, event.follow)
            } else {
                authAction.send(HomeAction.RequireLogin(9, event.userId, value = event.follow))
            }
            is StartPageEvent.ScrollPositionChanged -> viewModelScope.launchSetState {
                copy(scrollPosition = event.position)
            }
            is StartPageEvent.SavedSearchesScrolled -> viewModelScope.launchSetState {
                copy(savedSearches = state.savedSearches.copy(scrollOffset = event.offset))
            }
            StartPageEvent.NotificationsClicked -> emitEffect(StartPageEffect.OpenNotifications)
            StartPageEvent.CategoriesClicked -> emitEffect(StartPageEffect.OpenCategories)
            StartPageEvent.InitialLoadStarted -> startInitialLoadTrace()
            StartPageEvent.InitialContentDisplayed -> stopInitialLoadTrace()
            StartPageEvent.RefreshedContentDisplayed -> stopRefreshTrace()
        }
    }

    fun isCreateListingButtonVisible(): Boolean {
        // The preference defaults to hidden. The button shows only when the preference is
        // explicitly false, the configuration flag is off and the account can create listings.
        val hiddenByDeveloper = developerPreferences.getBoolean("home_create_listing_button_hidden", true)
        val hiddenByConfiguration = configuration.isEnabled(Configuration.Flag.HomeCreateListingButtonHidden)
        return if (!hiddenByDeveloper && !hiddenByConfiguration) accountManager.canCreateListing() else false
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the ticker and cancels the saved-search items subscription. Other flows end with
        // viewModelScope.
        ticker.stop()
        savedSearchJob?.cancel()
        savedSearchJob = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The ticker pauses and the location search is cancelled while the screen is not visible.
        ticker.pause()
        locationJob?.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        ticker.resume()
        // A fresh location subscription starts on each resume. If near you is waiting for a
        // location that is now available, a refresh is requested.
        locationJob = observeLocation()
        if (state.nearYou.awaitingLocation && locationManager.isLocationAvailable()) {
            locationManager.refreshLocation()
        }
    }
}

/*
 * Builds the start screen's state in StartState through ReduxViewModel using two long-running
 * coroutines. One turns each start-page layout from the repository into an ordered list of
 * sections. The other combines five listing flows into the items those sections display. Lifecycle
 * callbacks start, pause, resume and stop one countdown ticker, and every listing section receives
 * that same ticker. Clicks leave the view model through lambdas that the sections capture, and
 * those lambdas write to the event fields. loadData only starts fetches; apart from the refreshing
 * flag, it writes no state itself.
 */
package com.valdadex.valdadex.screens.start

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.repositories.RecommendationsRepository
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.managers.WishlistManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import base.ReduxViewModel
import com.valdadex.valdadex.screens.start.analytics.StartAnalytics
import com.valdadex.valdadex.screens.start.entities.StartPage
import com.valdadex.valdadex.screens.start.repository.StartDataSource
import com.valdadex.valdadex.screens.start.repository.StartLocationDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.CountDownController
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import javax.inject.Named

/**
 * The same ticker instance is passed to every listing section built here, so pausing or stopping
 * it here reaches all of them.
 */
class StartViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val repository: StartDataSource,
    private val analytics: StartAnalytics,
    private val itemListingManager: ItemListingManager,
    private val wishlistManager: WishlistManager,
    private val locationDataSource: StartLocationDataSource,
    private val recommendationsRepository: RecommendationsRepository,
    @Named("Start Page") private val ticker: CountDownController
) :
    ReduxViewModel<StartState>(StartState()), LifecycleObserver {

    val headerNavigation: LiveData<StartType>
        get() = _headerNavigation

    /**
     * Set only by the header click lambdas of the wishlist, picks-for-you and last-chance
     * sections; recently viewed has no header action.
     */
    private val _headerNavigation = SingleLiveEvent<StartType>()

    val popCatNavigation: LiveData<Pair<String, String>>
        get() = _popCatNavigation

    private val _popCatNavigation = SingleLiveEvent<Pair<String, String>>()

    val listingNavigation: LiveData<Pair<ItemListing, ItemListingSource>>
        get() = _listingNavigation

    private val _listingNavigation = SingleLiveEvent<Pair<ItemListing, ItemListingSource>>()

    /**
     * Shared by every listing section, so a click reports the listing together with the source
     * that section was built with.
     */
    private val listingAction: (ItemListing, ItemListingSource) -> Unit = { listing, source ->
        _listingNavigation.value = Pair(listing, source)
    }

    /**
     * Navigation needs both url and title, but analytics tagging depends only on type. For
     * example, (null, "Shoes", "x") is tagged but does not navigate.
     */
    private val popCatAction: (String?, String?, String?) -> Unit = { url, title, type ->
        if (url != null && title != null) {
            _popCatNavigation.value = Pair(url, title)
        }
        type?.also { analytics.tagPopCat(it) }
    }

    val recommendationAction: LiveData<Int>
        get() = _recommendationAction

    /**
     * Receives whatever value the picks-for-you section passes to its tabClickAction.
     */
    private val _recommendationAction = SingleLiveEvent<Int>()

    init {
        initialize()
    }

    private fun initialize() {
        // initial = true keeps the first load from raising the refreshing flag.
        loadData(initial = true)

        viewModelScope.launch {
            // Identical pages are skipped, and wrappers whose get() returns null are dropped, so
            // only new, present pages are rebuilt into sections.
            val sectionDataFlow = repository.getStartPage()
                .distinctUntilChanged()
                .mapNotNull { it.get() }
                .map { startPage ->
                    buildSectionData(startPage = startPage)
                }

            // The listing data read from the state at build time is written back with the new
            // sections, so a layout update does not clear items.
            collectAndSetState(sectionDataFlow) { sectionUpdate ->
                copy(sections = sectionUpdate.sections, data = sectionUpdate.existingData)
            }
        }

        viewModelScope.launch {
            // Read once per initialize call. The combine lambda below keeps using this snapshot,
            // so a later login takes effect only after initialize runs again.
            val isLoggedIn = accountManager.isLoggedIn()

            val wishlistFlow = repository.getWishlist()

            val lastChanceRecommendationsFlow = repository.getLastChanceRecommendations()

            val selectedRecommendationsFlow = repository.getSelectedRecommendations()

            val lastChanceFlow = repository.getLastChance()

            // Recently viewed is keyed on the current user's id, or on 0 when there is no user.
            val recentlyViewedFlow =
                repository.getRecentlyViewed(accountManager.getCurrentUser()?.id ?: 0)

            // combine emits nothing until all five flows have emitted once, then re-runs with the
            // latest values on any emission. The lambda's parameters follow the flow order, so
            // picksForYou holds the selected recommendations.
            val combinedFlow = combine(
                wishlistFlow,
                lastChanceRecommendationsFlow,
                selectedRecommendationsFlow,
                lastChanceFlow,
                recentlyViewedFlow
            ) { wishlist: List<ItemListing>,
                lastChanceRecommendations: List<ItemListing>,
                picksForYou: List<ItemListing>,
                lastChance: List<ItemListing>,
                recentlyViewed: List<ItemListing> ->

                val wishlistSection = buildWishlist(isLoggedIn, wishlist)
                val picksForYouSection =
                    buildPicksForYou(isLoggedIn, lastChanceRecommendations, picksForYou)
                val lastChanceSection = buildLastChance(lastChance)
                val recentlyViewedSection = buildRecentlyViewed(isLoggedIn, recentlyViewed)

                // SectionData is positional: wishlist, picks, last chance, recently viewed.
                // sample(100) then passes on only the latest combined value in each 100 ms window.
                SectionData(
                    wishlistSection,
                    picksForYouSection,
                    lastChanceSection,
                    recentlyViewedSection
                )
            }.sample(100)

            // onDataCollected launches its own coroutine, so this state update is not held back by
            // its delay.
            collectAndSetState(combinedFlow) { data ->
                onDataCollected()
                copy(data = data)
            }
        }
    }

    /**
     * These handlers run only while the view model is registered as an observer of a lifecycle
     * owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Builders read getUserLocation at build time, so sections built before the location
        // arrives get whatever it returns then.
        locationDataSource.fetchUserLocation()
        ticker.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumeTicker()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pauseTicker()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ticker.stop()
    }

    /**
     * initialize reruns the loads and relaunches collection so the login state is read again. If
     * fromId returns null, only this first call runs.
     */
    fun onCompleteLoginAction(action: Int, itemId: Int, shouldSave: Boolean) {
        initialize()

        val listing = ItemListing.fromId(itemId) ?: return

        // Only action 1 is handled. It saves or removes the listing depending on shouldSave,
        // tagged with the CLOSING_SOON source.
        if (action == 1) {
            if (shouldSave) {
                wishlistManager.saveItemToWishlist(listing, null, ItemListingSource.CLOSING_SOON)
            } else {
                wishlistManager.removeItemFromWishlist(
                    listing,
                    null,
                    ItemListingSource.CLOSING_SOON
                )
            }
        }

        initialize()
    }

    fun loadData(initial: Boolean = false) {
        // The start-page fetch runs on the IO dispatcher; its result is not read here.
        viewModelScope.launch(Dispatchers.IO) {
            repository.fetchStartPage()
        }

        if (accountManager.isLoggedIn()) {
            wishlistManager.getWishlistedItems(WishlistManager.WishlistFilter.dashboard, 0, null)
        }

        // The same paging map is sent to both recommendation fetches.
        val paramMap = mapOf("paging" to "1")

        // collect() with no action only drives the flow; the emitted values are discarded.
        viewModelScope.launch {
            recommendationsRepository.fetchLastChanceRecommendations(paramMap)
                .mapNotNull { it }.collect()
        }

        viewModelScope.launch {
            recommendationsRepository.fetchEndlessRecommendations(paramMap).mapNotNull { it }
                .collect()
        }

        itemListingManager.getClosingSoon(true, null)

        // Only non-initial calls raise refreshing. onDataCollected clears it 500 ms after the next
        // combined emission.
        if (!initial) {
            launchSetState(viewModelScope) {
                copy(refreshing = true)
            }
        }
    }

    fun resumeTicker() {
        ticker.resume()
    }

    fun pauseTicker() {
        ticker.pause()
    }

    /**
     * The data is read from the state when this runs, not when the state update is applied.
     */
    internal fun buildSectionData(startPage: StartPage): StartSectionUpdate {
        val sections = buildSections(startPage)

        return StartSectionUpdate(
            sections = sections,
            existingData = currentState().data
        )
    }

    /**
     * Wishlist and campaign are each inserted at index 0, so campaign comes first and wishlist
     * second. A null content list yields no sections, not even these two.
     */
    private fun buildSections(startPage: StartPage): List<StartSection> {
        return startPage.content?.toMutableList()?.apply {
            this.add(0, StartPage.Content("wishlist"))
            this.add(0, StartPage.Content("campaign"))
        }?.mapNotNull { content ->
            val isLoggedIn = accountManager.isLoggedIn()
            // Non-null parts are joined by underscores: ("a", "b") gives "a_b", and ("a", null)
            // gives "a".
            val type = listOfNotNull(
                content.type,
                content.data?.type
            ).joinToString("_")

            // Types that fromType does not map fall to null and are dropped by mapNotNull. Listing
            // sections are built here with empty lists; their items live separately in state.data.
            when (StartType.fromType(type)) {
                StartType.Campaign -> CampaignSection(startPage.header, popCatAction)
                StartType.Wishlist -> buildWishlist(isLoggedIn)
                StartType.PicksForYou -> buildPicksForYou(isLoggedIn)
                StartType.PopularCategoriesPortrait -> PopularPortraitSection(
                    id = content.id ?: "",
                    title = content.data?.title ?: "",
                    items = content.data?.items ?: emptyList(),
                    popCatAction
                )
                StartType.LastChance -> buildLastChance()
                StartType.PopularCategoriesLandscape -> PopularLandscapeSection(
                    id = content.id ?: "",
                    title = content.data?.title ?: "",
                    items = content.data?.items ?: emptyList(),
                    popCatAction
                )
                StartType.RecentlyViewed -> buildRecentlyViewed(isLoggedIn)
                else -> null
            }
        } ?: emptyList()
    }

    /**
     * Returns null when logged out, so buildSections drops it and SectionData holds null in that
     * slot.
     */
    private fun buildWishlist(
        isLoggedIn: Boolean,
        items: List<ItemListing> = emptyList()
    ): WishlistSection? {
        return if (isLoggedIn) {
            WishlistSection(
                titleResId = R.string.dashboard_wishlist,
                headerClickAction = { _headerNavigation.value = StartType.Wishlist },
                items = items,
                source = ItemListingSource.WISHLIST,
                clickAction = listingAction,
                location = locationDataSource.getUserLocation(),
                ticker = ticker
            )
        } else {
            null
        }
    }

    /**
     * Always built, even when logged out; only the title resource changes with the login state.
     */
    private fun buildPicksForYou(
        isLoggedIn: Boolean,
        lastChanceRecommendationsItems: List<ItemListing> = emptyList(),
        selectedRecommendationsItems: List<ItemListing> = emptyList()
    ): PicksForYouSection {
        return PicksForYouSection(
            titleResId = if (isLoggedIn) R.string.picks_for_you_title else R.string.picks_for_you_title_no_account,
            headerClickAction = { _headerNavigation.value = StartType.PicksForYou },
            tabClickAction = { value -> _recommendationAction.value = value },
            lastChanceRecommendationsItems = lastChanceRecommendationsItems,
            selectedRecommendationsItems = selectedRecommendationsItems,
            source = ItemListingSource.PICKS_FOR_YOU,
            clickAction = listingAction,
            location = locationDataSource.getUserLocation(),
            ticker = ticker
        )
    }

    private fun buildLastChance(items: List<ItemListing> = emptyList()): LastChanceSection {
        return LastChanceSection(
            titleResId = R.string.dashboard_closing_soon,
            headerClickAction = { _headerNavigation.value = StartType.LastChance },
            items = items,
            source = ItemListingSource.CLOSING_SOON,
            clickAction = listingAction,
            location = locationDataSource.getUserLocation(),
            ticker = ticker
        )
    }

    /**
     * Returns null when logged out, and has no header click action.
     */
    private fun buildRecentlyViewed(
        isLoggedIn: Boolean,
        items: List<ItemListing> = emptyList()
    ): RecentlyViewedSection? {
        return if (isLoggedIn) {
            RecentlyViewedSection(
                titleResId = R.string.dashboard_recent,
                items = items,
                source = ItemListingSource.RECENTLY_VIEWED,
                clickAction = listingAction,
                location = locationDataSource.getUserLocation(),
                ticker = ticker
            )
        } else {
            null
        }
    }

    /**
     * Each collected emission schedules its own clear of the refreshing flag after 500 ms.
     */
    private fun onDataCollected() = viewModelScope.launch {
        delay(500)

        setState { copy(refreshing = false) }
    }
}

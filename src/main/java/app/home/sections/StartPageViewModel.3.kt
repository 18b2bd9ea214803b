package app.home.sections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import badge.BadgeInfo
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.user.user
import com.valdadex.valdadex.screens.start.entities.StartPage
import io.realm.kotlin.Realm
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mappers.CategoryNavigationModelMapper
import mappers.SavedSearchResultModelMapper
import repository.StartPageRepository
import tracking.Screen
import push.WishlistManager

class StartPageViewModel(
    private val savedSearchResultModelMapper: SavedSearchResultModelMapper,
    private val categoryNavigationModelMapper: CategoryNavigationModelMapper,
    private val startPageRepository: StartPageRepository,
    private val wishlistManager: WishlistManager,
    private val startPageLoader: StartPageLoader,
    private val valdadexAnalytics: ValdadexAnalytics,
    private val realm: Realm,
    private val categoryLinksMapper: CategoryLinksMapper,
    private val categoryFlow: Flow<List<ProductCategory>>,
    private val badgeFlow: Flow<BadgeInfo>,
) : BaseViewModel<StartState>(StartState()) {

    val openSavedSearch = MutableLiveData<Int>()
    val openCategory = MutableLiveData<Pair<String, String>>()

    init {
        // The badge count follows badgeFlow for as long as viewModelScope lives.
        viewModelScope.launch {
            badgeFlow.collectAndSetState { copy(badgeCount = it.count) }
        }
    }

    fun onAction(action: StartAction) {
        // Other actions are ignored. A reload starts only when refreshing turns on; turning it off
        // only updates the flag.
        if (action is StartAction.SetRefreshing) {
            launchSetState {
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
        viewModelScope.launch {
            savedSearchResultModelMapper.refresh()
        }
        viewModelScope.async {
            categoryNavigationModelMapper.refresh()
            // isReloading is cleared only after the category navigation refresh plus a 500 ms
            // pause. The saved search and repository refreshes run separately and are not waited
            // for.
            delay(500L)
            setState { copy(isReloading = false) }
        }
        viewModelScope.launch {
            startPageRepository.refresh()
        }
    }

    // Clears the shown flags of every section and bumps the refresh counter.
    fun resetSections() {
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

    /**
     * The returned handler reads the state passed in when it was built. A searchId of -1 skips
     * both navigation and tracking.
     */
    fun lastSearchHeaderClick(state: StartState): () -> Unit = {
        val searchId = state.lastSearch.searchId
        if (searchId != -1) {
            openSavedSearch.value = searchId
            valdadexAnalytics.track("start_page_last_search", "action" to "header_click")
        }
    }

    fun onWishlistPressed(shouldAdd: Boolean, itemId: Int, source: ItemListingSource) {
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
            realm.safeWriteOne { user(userId) }
        }
    }

    fun observeCategoryLinks(content: StartPage.Content) {
        viewModelScope.launch {
            // Every emission of categoryFlow filters the page items again. collectLatest stops
            // handling an older set of links once a newer one arrives.
            categoryLinksMapper.create(
                items = categoryFlow
                    .map { categories -> categories.map { it.categoryId } }
                    .map { categoryIds -> filterItems(content.data?.items, categoryIds).toImmutableList() },
                onCategoryClick = { categoryId: String?, categoryName: String?, trackingId: String? ->
                    if (categoryId != null && categoryName != null) {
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

    /**
     * A null item list gives an empty result. Only items whose category is in the current category
     * list are kept, in their original order.
     */
    private fun filterItems(items: List<StartPage.Item>?, categoryIds: List<Int>): List<StartPage.Item> =
        items.orEmpty().filter { it.categoryId in categoryIds }
}

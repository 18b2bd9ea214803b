/*
 * Feeds the discovery start screen from several data sources and reports user actions back as
 * events. When its lifecycle owner is created, it launches one coroutine per source, covering
 * favourite categories, trending brands, category history, a start page behind a feature toggle,
 * and auto-complete actions. Small nested FlowCollector classes copy each emitted value into a
 * LiveData field or pass it on to an event channel. Trending and history lists are merged into
 * DiscoveryHeadlineData. Clicks, typed terms and category selections come in through public
 * methods, which answer through the same events or by merging per-category search results into
 * searchResultsLiveData.
 */
package app.discovery

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.autocomplete.SearchSuggestion
import app.core.ResultState
import app.core2.NoOpAction
import app.core2.OpenListingAction
import app.core2.SearchAction
import app.core2.SearchTermChange
import app.core2.SelectedTabChange
import app.core2.ShowMessageAction
import app.data.CategoryHistoryApi
import app.events.DisposableBag
import app.events.EventChannel
import app.extensions.LiveDataCombine
import app.instagram.InstagramSection
import app.language.AppLanguageManager
import app.language.TranslationPolicy
import app.calredor.SavedSearchDataSource
import io.realm.kotlin.Realm
import app.realm.util.safeWriteOne
import app.resources2.ResourceIds2
import app.search.trending.TrendingDataSource
import app.search2.SearchRepository
import app.text.TextResources
import app.ui.listitem.CategoryItem
import app.ui.listitem.CategoryItem2
import app.ui.listitem.ExpandableCategoryItem
import app.ui.listitem.HeaderItem
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.buildSearch
import com.valdadex.valdadex.screens.start.entities.StartPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import push.FeatureToggleService

/**
 * autoCompleteEvents is read and written here. emitSearchTerm emits into it, and EventCollector
 * collects from it and clears its replay cache after each action.
 */
class StartViewModel(
    private val trendingRepository: TrendingDataSource,
    private val categoryRepository: CategoryHistoryApi,
    private val startDataSource: SavedSearchDataSource,
    private val searchManager: SearchRepository,
    private val languageManager: TranslationPolicy,
    private val accountManager: AccountManager,
    private val realm: Realm,
    private val autoCompleteEvents: MutableSharedFlow<SearchAction>,
    private val resourceProvider: TextResources,
    private val configuration: FeatureToggleService,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Filled by ResultsCollector from the favourite-category flow. restoreCategories only finds
     * categories that have already arrived here.
     */
    val categoriesLiveData = MutableLiveData<List<ProductCategory>>()

    /**
     * Holds the elapsedRealtime in milliseconds of the last accepted click. Because it starts at
     * 0, the first click is accepted.
     */
    private var lastClickTime = 0L

    /**
     * Maps a category id to its search. Only setCategorySelected writes entries, by adding or
     * overwriting them. Deselecting a category leaves its entry in place.
     */
    val searchResultsLiveData = MutableLiveData<Map<Int, ValdadexSearch?>>()

    /**
     * Because this is a set, adding an id that is already selected has no effect.
     */
    val selectedCategoryIds = mutableSetOf<Int>()

    val startContentLiveData = MutableLiveData<InstagramSection?>()

    private val historyLiveData = MutableLiveData<List<ProductCategory>>()
    private val trendingLiveData = MutableLiveData<List<Any>>()

    /**
     * An empty history becomes null products, so observers can tell "no history" apart from a
     * list. For example, trends [a] with products [] gives DiscoveryHeadlineData(null, [a]).
     */
    val combinedLiveData = LiveDataCombine.combine(trendingLiveData, historyLiveData) { trends, products ->
        if (products.isEmpty()) DiscoveryHeadlineData(null, trends) else DiscoveryHeadlineData(products, trends)
    }

    val messageEvent = EventChannel()
    val categoryEvent = EventChannel()
    val searchEvent = EventChannel()
    val clearEvent = DisposableBag()
    val pairEvent = EventChannel()
    val actionEvent = EventChannel()
    val hashCodeEvent = EventChannel()
    val closeEvent = DisposableBag()
    val navigateEvent = DisposableBag()

    /**
     * The when is used as an expression, so it must cover every Source value. A new source will
     * not compile until it gets a message id here.
     */
    private fun showMessage(category: SearchSuggestion.Source) {
        messageEvent.n(
            resourceProvider.getString(
                when (category) {
                    SearchSuggestion.Source.LISTING -> ResourceIds2.listingTabMessage
                    SearchSuggestion.Source.USER -> ResourceIds2.userTabMessage
                }
            )
        )
    }

    private fun buildInstagramContent(page: StartPage): InstagramSection? {
        // A page without content, or without an Instagram entry, yields null, and
        // StartPageCollector then stores that null.
        val content = page.content ?: return null
        // Null parts are dropped before joining with "_". A type of "instagramPosts" with a null
        // data type matches, while "a" and "b" join to "a_b" and do not match.
        val instagramContent = content.firstOrNull { listOfNotNull(it.type, it.data?.type).joinToString("_") == "instagramPosts" } ?: return null
        val id = instagramContent.id ?: ""
        val title = instagramContent.data?.title ?: ""
        val webpageURL = instagramContent.data?.userWebpageURL
        val posts = instagramContent.data?.posts ?: emptyList()
        // Keeps at most the first six posts. A shorter list passes through whole.
        return InstagramSection(id = id, title = title, webpageURL = webpageURL, posts = posts.take(6))
    }

    /**
     * Returns only what accountManager.isSwedishUser() reports. No other check is made.
     */
    fun isLoggedIn() = accountManager.isSwedishUser()

    fun postAction(action: DiscoveryAction) {
        actionEvent.p(action)
    }

    fun onItemClicked(item: Any) {
        // Ignores clicks that follow the previous one within 500 ms
        val now = SystemClock.elapsedRealtime()
        // Say the last accepted click was at 10000. A click at 10400 is dropped and leaves
        // lastClickTime unchanged, so a click at 10600 is accepted.
        if (now < lastClickTime + 500) return
        lastClickTime = now
        // The first matching branch wins. HeaderItem pairs its sortOrder, not a category id, with
        // the name.
        val pair = when (item) {
            is ExpandableCategoryItem -> item.run { categoryId to productCategoryName }
            is HeaderItem -> item.run { sortOrder to productCategoryName }
            is CategoryItem2 -> item.run { categoryId to productCategoryName }
            is CategoryItem -> item.run { categoryId to productCategoryName }
            else -> null
        }
        // Item types not listed above emit nothing, but they still set lastClickTime and so block
        // clicks for the next 500 ms.
        if (pair != null) {
            pairEvent.n(pair)
        }
    }

    fun searchByTerm(searchTerm: String) {
        viewModelScope.launch {
            // The search object is built inside a Realm write through safeWriteOne. Its params
            // decide which event follows.
            val search = realm.safeWriteOne {
                buildSearch(
                    searchTerm = searchTerm,
                    searchType = -1,
                    translateResult = languageManager.isAutomaticTranslationNeeded()
                )
            }
            val param = search.searchParams
            // The order of the checks matters. An empty term with no selected category closes,
            // even when the params are null. A term like "shoes" with null params navigates
            // instead. Any other case emits the params' hashCode.
            if (searchTerm.isEmpty() && param?.selectedProductCategory == null) {
                closeEvent.r()
            } else if (param == null) {
                navigateEvent.r()
            } else {
                hashCodeEvent.n(param.hashCode)
            }
        }
    }

    /**
     * Returns the launched Job. EventCollector in this same view model receives the emitted
     * SearchTermChange.
     */
    fun emitSearchTerm(searchTerm: String) = viewModelScope.launch {
        autoCompleteEvents.emit(SearchTermChange(searchTerm))
    }

    fun restoreCategories(categoryIds: IntArray) {
        // The ids are added before filtering, so the filter below sees them. If categoriesLiveData
        // is still null, no search starts, but the ids stay selected.
        selectedCategoryIds.addAll(categoryIds.toList())
        // Each restored category starts its own search through setCategorySelected. Re-adding its
        // id leaves the set unchanged.
        categoriesLiveData.value?.filter { it.categoryId in selectedCategoryIds }?.forEach { setCategorySelected(it, true) }
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each source gets its own coroutine, so a slow or endless flow does not hold up the
        // others. All of them end when viewModelScope is cancelled.
        viewModelScope.launch {
            trendingRepository.refreshBrands()
        }

        viewModelScope.launch {
            categoryRepository.observeFavouriteCategories().collect(ResultsCollector(this@StartViewModel))
        }

        viewModelScope.launch {
            trendingRepository.observeBrands().collect(SearchHistoryCollector(this@StartViewModel))
        }

        viewModelScope.launch {
            categoryRepository.observeCategoryHistory().collect(ProductsCollector(this@StartViewModel))
        }

        viewModelScope.launch {
            // The toggle is read once per onCreate. When it is off, the start page is never
            // collected and startContentLiveData keeps no value.
            val enabled = configuration.fetchToggle(FeatureToggleService.FeatureToggle.InstagramSectionOnDiscover)
            if (enabled) {
                // flowOn moves only the upstream work to Dispatchers.Default. Collection stays on
                // viewModelScope's main dispatcher, which is where the collectors set LiveData
                // values.
                ContentFlow(
                    startDataSource.observeRecent()
                        .distinctUntilChanged()
                        .flowOn(Dispatchers.Default)
                ).collect(StartPageCollector(this@StartViewModel))
            }
        }

        viewModelScope.launch {
            autoCompleteEvents.collect(EventCollector(this@StartViewModel))
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        viewModelScope.launch {
            // Only the first emission is taken. A flow that completes without emitting counts as
            // an empty list.
            val favoriteProductCategories = categoryRepository.observeFavouriteCategories().firstOrNull() ?: emptyList()

            if (favoriteProductCategories.isEmpty()) {
                // This runs on each resume while there are no favourite categories. Nothing
                // returned by getPopularCategories is read here.
                withContext(Dispatchers.IO) {
                    categoryRepository.getPopularCategories()
                }
            }
        }
    }

    fun setCategorySelected(productCategory: ProductCategory, newSelected: Boolean) {
        if (newSelected) {
            viewModelScope.launch {
                val response = searchManager.searchWithFilters(
                    term = "",
                    productCategory = productCategory,
                    financial = null,
                    orderType = null,
                    saveHistory = false,
                    pageNumber = 15,
                    sysLang = AppLanguageManager.instance.currentLanguageTag(),
                    sourceScreen = TrackingScreen.UNKNOWN,
                    sourceTitle = SearchSource.UNKNOWN
                )
                // A null or unsuccessful response, or one without a valdadexSearch, leaves the
                // results unchanged.
                if (response?.isSuccessful == true) {
                    // The results are merged only for a successful response that carries a
                    // valdadexSearch.
                    response.valdadexSearch?.let { valdadexSearch ->
                        val map = categoryRepository.search(valdadexSearch, productCategory.categoryId)
                        // The current map is reused when one exists, and otherwise a new map is
                        // created. For example, {3: s} merged with {5: t} gives {3: s, 5: t}.
                        // Assigning the value again notifies observers.
                        val searchHistoryUiItems = searchResultsLiveData.value as? MutableMap<Int, ValdadexSearch?> ?: mutableMapOf()
                        searchHistoryUiItems.putAll(map)
                        searchResultsLiveData.value = searchHistoryUiItems
                    }
                }
            }
            // launch returns straight away, so the id is marked selected before the search
            // finishes.
            selectedCategoryIds.add(productCategory.categoryId)
        } else {
            // Only the id is removed. Any results stored for it stay in searchResultsLiveData.
            selectedCategoryIds.remove(productCategory.categoryId)
        }
    }

    /**
     * Routes each auto-complete action to the matching event or message.
     */
    private class EventCollector(private val viewModel: StartViewModel) : FlowCollector<SearchAction> {
        override suspend fun emit(value: SearchAction) {
            when (value) {
                is NoOpAction -> viewModel.clearEvent.r()
                is SelectedTabChange -> viewModel.showMessage(value.selectedTabType)
                is ShowMessageAction -> viewModel.searchEvent.n(value.a())
                is OpenListingAction -> viewModel.categoryEvent.n(value.a())
            }
            // Clearing the replay cache after handling stops a later subscriber from being handed
            // the same action again.
            viewModel.autoCompleteEvents.resetReplayCache()
        }
    }

    // Passes on only the non-null data of each result
    private class ContentFlow<T>(private val flow: Flow<ResultState<T>>) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            // Each upstream ResultState is passed through ContentFilterCollector before it reaches
            // the downstream collector.
            flow.collect(ContentFilterCollector(collector))
        }

        private class ContentFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<ResultState<T>> {
            override suspend fun emit(value: ResultState<T>) {
                // States whose data is null are skipped, and no value is sent downstream.
                value.data?.let {
                    collector.emit(it)
                }
            }

        }
    }

    private class StartPageCollector(private val viewModel: StartViewModel) : FlowCollector<StartPage> {
        override suspend fun emit(value: StartPage) {
            // A null from buildInstagramContent clears the section shown by observers.
            viewModel.startContentLiveData.value = viewModel.buildInstagramContent(value)
        }

    }

    private class ProductsCollector(private val viewModel: StartViewModel) : FlowCollector<List<ProductCategory>> {
        override suspend fun emit(value: List<ProductCategory>) {
            // Updates the history input of combinedLiveData.
            viewModel.historyLiveData.value = value
        }
    }

    private class SearchHistoryCollector(private val viewModel: StartViewModel) : FlowCollector<List<Any>> {

        override suspend fun emit(value: List<Any>) {
            // Updates the trending input of combinedLiveData.
            viewModel.trendingLiveData.value = value
        }

    }

    private class ResultsCollector(private val viewModel: StartViewModel) : FlowCollector<List<ProductCategory>> {

        override suspend fun emit(value: List<ProductCategory>) {
            // Replaces the whole favourite list. restoreCategories reads it.
            viewModel.categoriesLiveData.value = value
        }
    }
}

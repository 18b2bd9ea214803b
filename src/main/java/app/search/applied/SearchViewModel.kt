/*
 * Keeps the list of applied-search chips in step with the current search and turns chip taps into
 * edits of that search. Each SearchEvent arriving on the shared resultsEvents flow is cached in
 * search and rebuilt by updateSearch into AppliedRefinementsData items, which it publishes through
 * setState. onEvent routes ClearAll or a tapped chip to a private handler. Most handlers edit a
 * copy of the cached search inside a Realm write, replace the cache with the result and emit
 * SearchUpdated back onto the same flow. startRefining is the one handler that hands its result to
 * stateHolder instead.
 */
package app.search.applied

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.data.FilterAttributeType
import app.data.SearchAutoApplyService
import app.prefs.SearchRepository
import app.prefs.copyToRealmOrNull
import app.resources2.R
import app.search.CategoryEvent
import app.search.ClearCategoryEvent
import app.search.SearchEvent
import app.search.SearchUpdated
import app.text.TextResources
import base.ReduxViewModel
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.models.search.ValdadexSearch
import io.realm.kotlin.Realm
import app.events.EventChannel
import app.core.AttributeValues
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.realm.util.safeWriteOne
import range.ValueRange
import kotlin.math.roundToInt

@HiltViewModel
internal class SearchViewModel @Inject constructor(
    private val resultsEvents: MutableSharedFlow<CategoryEvent>,
    private val resourceProvider: TextResources,
    private val norviRioRepository: SearchAutoApplyService,
    private val searchDao: SearchRepository,
    private val realm: Realm
) : ReduxViewModel<AppliedRefinementsState>(AppliedRefinementsState()) {

    /**
     * Receives a search only from startRefining, after the refining copy has been written; no
     * other path sends on it.
     */
    val stateHolder = EventChannel<ValdadexSearch>()
    /**
     * Holds the last search seen in a SearchEvent or written by a handler. Most handlers overwrite
     * it with whatever the Realm write returns, including null, after which clearFilter and
     * removeRefinementValue return early.
     */
    private var search: ValdadexSearch? = null
    /**
     * Set on the first updateSearch to whether that search had a selected category; null means no
     * update has arrived yet.
     */
    private var categoryFilterActive: Boolean? = null

    init {
        // Only SearchEvent rebuilds the chips. The SearchUpdated events this class emits into
        // the same flow fall through to Unit, so emitting never loops back into updateSearch.
        resultsEvents
            .onEach {
                when (it) {
                    is SearchEvent -> updateSearch(it.search)
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Backs ClearAll. In one Realm write it resets the price range to full and strips refinements,
     * location, shipping types and the in-description flag, then decides which category to keep.
     */
    private fun loadSearch() {
        viewModelScope.launch {
            search = realm.safeWriteOne {
                copyToRealmOrNull(search)?.apply {
                    setPriceRange(ValueRange.fullRange())
                    searchParams?.run {
                        appliedRefinements.clear()
                        removeLocation()
                        shippingTypes.clear()
                        buildHashCode(false)
                        isSearchInDescription = false
                    }
                }
            }
            // Picks the category from the chips currently shown, not from the search. With
            // sellerId 0 and at least one non-removable chip, the first removable chip that has a
            // category is re-applied, and if there is none nothing is emitted for the category. In
            // every other case, including a null search or sellerId, the category is cleared with
            // null.
            read { state ->
                when (search?.searchParams?.sellerId) {
                    0 -> {
                        if (!state.items.all { it.isRemovable }) {
                            val category = state.items
                                .filter { it.isRemovable }
                                .mapNotNull { it.category }
                                .firstOrNull()
                            if (category != null) {
                                applyCategory(category)
                            }
                        } else {
                            applyCategory(null)
                        }
                    }

                    else -> applyCategory(null)
                }

                search?.let { search ->
                    viewModelScope.launch {
                        resultsEvents.emit(SearchUpdated(search))
                    }
                }
            }
        }
    }

    /**
     * Emits ClearCategoryEvent carrying the category to keep, or null to drop it. The init
     * collector ignores this event, so only other listeners of resultsEvents act on it.
     */
    private fun applyCategory(context: ProductCategory?) = viewModelScope.launch {
        resultsEvents.emit(ClearCategoryEvent(context))
    }

    /**
     * Backs the force-keyword chip: turns isForceKeywordSearch off and re-publishes the search.
     */
    private fun refreshSearch() {
        viewModelScope.launch {
            search = realm.safeWriteOne {
                copyToRealmOrNull(search)?.apply {
                    searchParams?.isForceKeywordSearch = false
                }
            }

            search?.let { resultsEvents.emit(SearchUpdated(it)) }
        }
    }

    /**
     * Backs the size and brand group chips. No Realm write happens here: the attribute type goes
     * to applyAttributeFilter, and the same search object is re-emitted once that call returns.
     */
    private fun clearFilter(context: FilterAttributeType) {
        // Captured before launching, so a later change to the field does not alter which search is
        // filtered and emitted.
        val currentSearch = search ?: return
        viewModelScope.launch {
            norviRioRepository.applyAttributeFilter(currentSearch, context)
            resultsEvents.emit(SearchUpdated(currentSearch))
        }
    }

    private fun resetPriceRange() {
        viewModelScope.launch {
            search = realm.safeWriteOne {
                copyToRealmOrNull(search)?.apply {
                    setPriceRange(ValueRange.fullRange())
                }
            }

            search?.let { resultsEvents.emit(SearchUpdated(it)) }
        }
    }

    /**
     * Removes one value chip inside a write. findLatest resolves live copies of both the search
     * and the value in this transaction. If either is missing, the search has no params, or no
     * applied refinement holds the value, the search is returned unchanged and is still
     * re-emitted.
     */
    private fun removeRefinementValue(context: RefinementValue) {
        val currentSearch = search ?: return
        viewModelScope.launch {
            search = realm.safeWriteOne {
                (findLatest(currentSearch) ?: return@safeWriteOne currentSearch).let { searchToCopy ->
                    val params = searchToCopy.searchParams ?: return@safeWriteOne searchToCopy
                    val refinementValue = findLatest(context) ?: return@safeWriteOne searchToCopy
                    val refinement = params.appliedRefinements.firstOrNull {
                        it.refinementValues.contains(refinementValue)
                    } ?: return@safeWriteOne searchToCopy
                    refinement.refinementValues.remove(refinementValue)
                    // Example: a refinement holding values A and B loses A and keeps B. Removing B
                    // next leaves it empty, so clearAttribute drops the whole refinement from the
                    // params.
                    if (refinement.refinementValues.isEmpty()) {
                        searchToCopy.searchParams?.clearAttribute(refinement)
                    }
                    searchToCopy
                }
            }

            search?.let {
                resultsEvents.emit(SearchUpdated(it))
            }
        }
    }

    /**
     * Backs an unlocked distance chip: removes the location and the shipping types together, the
     * same pair ClearAll resets.
     */
    private fun clearLocation() {
        viewModelScope.launch {
            search = realm.safeWriteOne {
                copyToRealmOrNull(search)?.apply {
                    searchParams?.apply {
                        removeLocation()
                        shippingTypes.clear()
                    }
                }
            }

            search?.let {
                resultsEvents.emit(SearchUpdated(it))
            }
        }
    }

    /**
     * Backs the in-description chip by turning that flag off.
     */
    private fun clearSearchInDescription() {
        viewModelScope.launch {
            search = realm.safeWriteOne {
                copyToRealmOrNull(search)?.apply {
                    searchParams?.isSearchInDescription = false
                }
            }

            search?.let {
                resultsEvents.emit(SearchUpdated(it))
            }
        }
    }

    /**
     * Backs a location-locked distance chip. Unlike the other handlers it emits no SearchUpdated;
     * the written search goes to stateHolder. When the write returns null, the cached search is
     * left as it was.
     */
    private fun startRefining() {
        viewModelScope.launch {
            realm.safeWriteOne {
                copyToRealmOrNull(search)?.apply {
                    startRefining(this@safeWriteOne)
                }
            }?.let {
                search = it
                stateHolder.send(it)
            }
        }
    }

    /**
     * Rebuilds the chip list for a search. The category chip is computed at once. Every other chip
     * waits on refreshSearchState, and if that flow yields no value or null, the state is not
     * updated at all.
     */
    private fun updateSearch(search: ValdadexSearch) {
        this.search = search
        val searchParams = search.searchParams
        val category = searchParams?.selectedProductCategory
        // Only set on the first update; later updates keep the initial value
        if (categoryFilterActive == null) {
            categoryFilterActive = category != null
        }
        val categoryList = when (category) {
            null -> emptyList()
            else -> {
                // Decides isRemovable for the category chip, not whether it appears. Example: the
                // first update carried top-level category X with an empty query, so
                // categoryFilterActive is true and the chip stays non-removable until a query is
                // present. A category with a parent is always removable.
                val hasAQuery = when {
                    // A top-level category is only shown with a non-empty query when a category was set on the first update
                    category.hasParent() || categoryFilterActive != true -> true
                    else -> searchParams?.query.isNullOrEmpty().not()
                }

                listOf(AppliedRefinementsData(category = category, isRemovable = hasAQuery))
            }
        }

        viewModelScope.launch {
            val keys = norviRioRepository.refreshSearchState().firstOrNull() ?: return@launch
            val isSizeApplied = keys.isSizeChipApplied(searchParams)
            val isBrandApplied = keys.isBrandChipApplied(searchParams)
            val size = if (isSizeApplied) {
                listOf(AppliedRefinementsData(personalAttributeGroup = FilterAttributeType.Sizes))
            } else {
                emptyList()
            }

            val brand = if (isBrandApplied) {
                listOf(AppliedRefinementsData(personalAttributeGroup = FilterAttributeType.Brands))
            } else {
                emptyList()
            }

            // Drops refinements already covered by a size or brand group chip, so they are not
            // shown twice. That means any size attribute key when the size chip is applied, and
            // attr_brand when the brand chip is applied. The rest are flattened so each value gets
            // its own chip.
            val refinementList = searchParams?.appliedRefinements?.filterNot {
                (isSizeApplied && AttributeValues.AttributeKeys.INSTANCE.attributeKeys.contains(it.attribute)) || (isBrandApplied && it.attribute == "attr_brand")
            }?.flatMap {
                it.refinementValues
            }?.map {
                AppliedRefinementsData(refinementValue = it)
            } ?: listOf()

            val price = when {
                search.priceRange.isFullRange() -> emptyList()
                else -> listOf(AppliedRefinementsData(priceRange = search.priceRange))
            }

            // Distances from 1 to 99999 become a kilometre chip rounded to a whole number. For
            // example, 12400 gives 12, and 500 gives 1 because roundToInt rounds halves up. -2
            // shows the worldwide text. 0, 100000 and above, and other negatives show no chip.
            val location = when (val searchDist = search.searchDist) {
                in 1 until 100000 -> {
                    listOf(
                        AppliedRefinementsData(
                            searchDistance = resourceProvider.getFormattedString(R.ResourceIds2.search_distance_km, (searchDist / 1000.0).roundToInt()),
                            isLocationLocked = searchParams?.isLocationToggleLocked == true
                        )
                    )
                }

                -2 -> {
                    listOf(
                        AppliedRefinementsData(
                            searchDistance = resourceProvider.getString(R.ResourceIds2.search_distance_worldwide),
                            isLocationLocked = searchParams?.isLocationToggleLocked == true
                        )
                    )
                }

                else -> {
                    emptyList()
                }
            }

            val description = when (searchParams?.isSearchInDescription == true) {
                true -> listOf(AppliedRefinementsData(searchInDescription = resourceProvider.getString(R.ResourceIds2.search_in_description_info)))
                else -> emptyList()
            }

            val keywordSearch = when (searchParams?.isForceKeywordSearch == true) {
                true -> listOf(AppliedRefinementsData(forceKeyWordSearch = resourceProvider.getString(R.ResourceIds2.force_keyword_search_info)))
                else -> emptyList()
            }

            // The lists are joined in this order and reversed when the state is set, so the
            // category chip comes first and the force-keyword chip last.
            val total = listOf(
                keywordSearch,
                description,
                refinementList,
                brand,
                size,
                location,
                price,
                categoryList
            ).flatten()

            // No disclaimer when every item is location-locked or every item is non-removable
            val locationLocked = total.count { it.isLocationLocked }
            val removeable = total.count { it.isRemovable.not() }
            // Example: a lone location-locked distance chip gives locationLocked 1 of 1, so no
            // disclaimer is added; an empty total gets none either.
            val isLocationOnly = locationLocked == total.size || removeable == total.size
            val disclaimer = when {
                // The disclaimer is an AppliedRefinementsData with every argument left at its
                // default, placed ahead of all chips.
                total.isNotEmpty() && !isLocationOnly -> listOf(AppliedRefinementsData())
                else -> emptyList()
            }

            setState { copyWith(disclaimer + total.reversed()) }
        }
    }

    /**
     * Checks run top to bottom, so an item with several fields set is handled by the first
     * non-null one. For example, a group chip that also carries a category only clears the filter.
     */
    fun onEvent(event: AppliedRefinementsConstants) {
        when (event) {
            ClearAll -> {
                loadSearch()
            }

            is CauseListFragment -> when {
                event.item.personalAttributeGroup != null -> clearFilter(event.item.personalAttributeGroup!!)
                event.item.category != null -> applyCategory(event.item.category)
                event.item.refinementValue != null -> removeRefinementValue(event.item.refinementValue!!)
                event.item.priceRange != null -> resetPriceRange()
                // A distance chip's action depends on the lock: a locked chip starts refining, and
                // an unlocked one clears the location.
                event.item.searchDistance != null -> when (event.item.isLocationLocked) {
                    true -> startRefining()
                    else -> clearLocation()
                }

                event.item.searchInDescription != null -> clearSearchInDescription()
                event.item.forceKeyWordSearch != null -> refreshSearch()
                else -> Unit
            }
        }
    }
}

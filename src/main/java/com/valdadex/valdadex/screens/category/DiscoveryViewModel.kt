/*
 * Backs a category discovery screen with parent categories, per-category child counts and trending
 * sellers and brands as LiveData, plus one-shot events for category and action clicks. On creation
 * it starts a trending fetch and launches three collectors that copy repository flows into
 * LiveData on the view model scope. Expanding a category runs a search and merges the resulting
 * child counts into one shared map, while expandedCategoryIds records which categories to expand
 * again later. Category clicks share a flag and a job that form a 500 ms debounce window.
 */
package com.valdadex.valdadex.screens.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.CategoryRepository
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.SearchTrending
import com.valdadex.valdadex.screens.category.components.ExpandableCategoryItem
import com.valdadex.valdadex.screens.category.components.SubButtonItem
import com.valdadex.valdadex.screens.category.components.SubCategoryItem
import com.valdadex.valdadex.screens.category.trending.TrendingRepository
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.extensions.combineWithNonNull

import io.realm.Realm

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscoveryViewModel @Inject constructor(
    private val trendingRepository: TrendingRepository,
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    val realm: Realm = RealmManager.uiRealm()

    val productCategories = MutableLiveData<List<ProductCategory>>()

    val childCategoryCount = MutableLiveData<Map<Int, Int>>()

    /**
     * Plain set, not observed; restoreExpandedCategories reads it to expand categories again.
     */
    val expandedCategoryIds = mutableSetOf<Int>()

    val categoryClickEvent = SingleLiveEvent<Pair<Int, String>>()

    val actionClickEvent = SingleLiveEvent<DiscoveryAction>()

    private val trendingSellers = MutableLiveData<List<SearchTrending>>()
    private val trendingBrands = MutableLiveData<List<SearchTrending>>()
    /**
     * Pairs the latest sellers list with the latest brands list through combineWithNonNull.
     */
    val trending: LiveData<Pair<List<SearchTrending>, List<SearchTrending>>> =
        trendingSellers.combineWithNonNull(trendingBrands) { sellers, brands ->
            sellers to brands
        }

    private var categoryClickProcessing = false
    private var categoryClickJob: Job? = null

    init {
        trendingRepository.fetchTrending()
        viewModelScope.launch {
            categoryRepository.getParentCategories().collect {
                productCategories.value = it
            }
        }
        viewModelScope.launch {
            trendingRepository.trendingSellers.collect {
                trendingSellers.value = it
            }
        }
        viewModelScope.launch {
            trendingRepository.trendingBrands.collect {
                trendingBrands.value = it
            }
        }
    }

    fun onResume() {
        viewModelScope.launch {
            // Only the first emission is read; orEmpty turns a flow that ends without emitting
            // into an empty list, which also triggers the fetch.
            val temp = categoryRepository.getParentCategories().firstOrNull().orEmpty()
            if (temp.isEmpty()) {
                withContext(Dispatchers.IO) {
                    categoryRepository.fetchCategories()
                }
            }
        }
    }

    fun categoryExpanded(productCategory: ProductCategory, isExpanded: Boolean) {
        if (isExpanded) {
            // The callback returns early on failure, leaving the existing counts untouched.
            SearchManager.getInstance()
                .fetchAllListingsForQuery(
                    "",
                    productCategory,
                    null,
                    null,
                    false,
                    15
                ) { success, _, _, search, _, _ ->
                    if (!success) return@fetchAllListingsForQuery
                    val counts = categoryRepository.getChildCategoryCount(
                        search,
                        productCategory.id
                    )
                    // Merge with existing counts so multiple expanded categories
                    // don't overwrite each other
                    @Suppress("UNCHECKED_CAST")
                    val current = childCategoryCount.value as? MutableMap<Int, Int> ?: mutableMapOf()
                    current.putAll(counts)
                    childCategoryCount.value = current
                }
            // The id is recorded at once, before the search callback runs.
            expandedCategoryIds.add(productCategory.id)
        } else {
            expandedCategoryIds.remove(productCategory.id)
        }
    }

    fun restoreExpandedCategories(categoryIds: IntArray) {
        // Ids are kept even when categories have not loaded yet. Only categories already present
        // are expanded, and categoryExpanded adding the same ids again has no effect on the set.
        expandedCategoryIds.addAll(categoryIds.toSet())
        productCategories.value?.filter { it.id in expandedCategoryIds }
            ?.forEach { categoryExpanded(it, true) }
    }

    fun onItemClick(item: Any) {
        // A click inside the window is dropped and restarts the window. For example, clicks at 0
        // ms and 300 ms send one event, and the window then ends at 800 ms.
        if (categoryClickProcessing) {
            categoryClickJob?.cancel()
            categoryClickJob = startClickDebounce()
            return
        }

        val categoryData = when (item) {
            is ExpandableCategoryItem -> item.productCategoryId to item.productCategoryName
            is SubButtonItem -> item.productCategoryId to item.productCategoryName
            is SubCategoryItem -> item.productCategoryId to item.productCategoryName
            else -> null
        }

        if (categoryData != null) {
            categoryClickJob = startClickDebounce()
            // Only the three item types produce an event; any other item is ignored without
            // opening a window.
            categoryClickEvent.postValue(categoryData)
        }
    }

    fun onActionClick(action: DiscoveryAction) {
        actionClickEvent.value = action
    }

    /**
     * Cancelling during the delay leaves the flag true, so the replacement job keeps it set.
     * viewModelScope runs on the main dispatcher, so the flag and the click checks do not race.
     */
    private fun startClickDebounce(): Job {
        return viewModelScope.launch {
            categoryClickProcessing = true
            delay(500)
            categoryClickProcessing = false
        }
    }
}

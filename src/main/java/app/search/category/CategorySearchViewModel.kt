/*
 * Turns search results into a list of category rows for display and reports category picks and
 * clears back to the rest of the search. One shared event flow carries both directions: the init
 * collector reads search events from it, and the emit helpers publish onto it. Each load replaces
 * the state's category list through launchSetState.
 */
package app.search.category

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import io.realm.kotlin.Realm
import app.data.CategoryHistoryApi
import app.data.PreviousSearchRepository
import app.search.CategoryEvent
import app.search.CategoriesCleared
import app.search.LoadedSearchState
import app.search.SearchEvent
import base.ReduxViewModel
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
internal class CategorySearchViewModel @Inject constructor(
    private val categoryRepository: CategoryHistoryApi,
    private val resultsEvents: MutableSharedFlow<CategoryEvent>,
    private val realm: Realm,
    private val previousSearchesRepository: PreviousSearchRepository
) : ReduxViewModel<CategoriesNavigationState>(CategoriesNavigationState()) {


    /**
     * The collector lives as long as viewModelScope, and only SearchEvent values start a load.
     */
    init {
        resultsEvents.onEach {
            if (it is SearchEvent) {
                loadCategories(it.search)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A ProfileSection event publishes its category as a selection, and ImageStateEvent publishes
     * a clear.
     */
    fun onEvent(event: CategoriesEvent) {
        when (event) {
            is ProfileSection -> emitCategorySelected(event.it)
            ImageStateEvent -> emitCleared()
        }
    }

    private fun emitCategorySelected(category: ProductCategory) = viewModelScope.launch {
        resultsEvents.emit(LoadedSearchState(category))
    }

    private fun emitCleared() = viewModelScope.launch {
        resultsEvents.emit(CategoriesCleared)
    }

    private fun loadCategories(search: ValdadexSearch) = viewModelScope.launch {

        // Null suggestions leave the state untouched, while an empty list falls back to
        // favourites.
        val categorySuggestions = search.categorySuggestions ?: return@launch
        val selectedCategoryId = search.searchParams?.selectedProductCategory?.categoryId ?: 0

        // Suggested categories are shown when present, otherwise the repository's categories
        val nodes = if (categorySuggestions.isNotEmpty()) {
            // Suggestions without a productCategory are dropped.
            categorySuggestions.mapNotNull { it.productCategory }
                .map { category ->
                    val hasChildren = category.hasChildren(realm)
                    // A row is selected only if it is a leaf. For example, with selected id 5, a
                    // category 5 that has children stays unselected.
                    CategoriesNavigationData(
                        category = category,
                        selected = !hasChildren && selectedCategoryId == category.categoryId
                    )
                }
        } else {
            // first() suspends until the favourites flow emits once, then uses that single list.
            categoryRepository.observeFavouriteCategories()
                .first()
                .map { CategoriesNavigationData(it, false) }
        }

        launchSetState { copy(categoriesLoaded = true, categories = nodes) }
    }

}

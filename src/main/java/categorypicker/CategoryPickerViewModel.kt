/*
 * Runs a category picker for a stored search: init reads a search id and category id from saved
 * state, and loadSearch writes a refining copy of that search to Realm and picks a starting
 * category. Every selection, whether initial, parent or tapped suggestion, goes through
 * selectCategory, which rebuilds workingSearch, updates screen state through dispatch and
 * updateState, and asks SearchRepository for fresh category suggestions. A placeholder "all
 * categories" ProductCategory, written once in categoryDeferred, stands for no specific category
 * and is matched by equality. saveCurrentCategory commits the choice into valdadexSearch and
 * publishes its id on categoryLiveData. Both lateinit searches must be assigned by loadSearch
 * before any selection runs.
 */
package categorypicker

import io.realm.kotlin.Realm
import realm.WriteMode
import refinement.supportsCategoryRefinement
import app.core.TimeFormatter
import app.language.AppLanguageManager
import app.realm.util.PrimaryKey
import app.realm.util.PrimaryKeyDescriptor
import app.realm.util.queryIn
import app.realm.util.writeSuspendResult
import app.resources2.R
import app.search2.SearchRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.productCategoryFindBy
import com.valdadex.valdadex.models.searchCategorySuggestionsFromTopLevel
import com.valdadex.valdadex.models.search.SearchCategorySuggestion
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.valdadexSearchFromSearchIdNonNull
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import push.DeveloperSettings
import ui.bottomsheet.ScreenPresenter

class CategoryPickerViewModel(
    private val searchManager: SearchRepository,
    private val realm: Realm,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<CategoryPickerState>(CategoryPickerState()) {

    /**
     * Receives the committed category id after updateCategoryInSearch succeeds, or -1 when the
     * committed category is null.
     */
    val categoryLiveData = MutableLiveData<Int>()

    private var selectedCategory: ProductCategory? = null
    /**
     * True only when the screen opened with a concrete category id; it switches how
     * loadCategoryFromDeferred decides whether the back button shows.
     */
    private var categorySelected = false
    /**
     * Copy of valdadexSearch rebuilt on every selection and passed to removeRefinement.
     */
    private lateinit var workingSearch: ValdadexSearch
    private lateinit var valdadexSearch: ValdadexSearch
    /**
     * Holds the success flag of the previous refinement; when true, the next refinement that lists
     * the selected category saves it automatically.
     */
    private var refining = false

    /**
     * Written once per view model; all awaiters get the same object, so comparisons against it
     * identify the "all categories" choice.
     */
    private val categoryDeferred: Deferred<ProductCategory> = viewModelScope.async {
        realm.writeSuspendResult {
            val model = ProductCategory().apply {
                name = DeveloperSettings.getString(R.ResourceIds2.all_categories)
            }
            copyToRealm(model, WriteMode.ALL)
        }
    }

    init {
        val searchId = savedStateHandle.get<String>("arg_search_id")
        val categoryId = savedStateHandle.get<Int>("arg_category_id")
        // If either argument is missing, the screen stops and nothing is loaded.
        if (searchId != null && categoryId != null) {
            loadSearch(searchId, categoryId)
        } else {
            onStop()
        }
    }

    /**
     * Clears the empty message, then moves to the parent of the current category; with no current
     * category or no parent this selects null, shown as "all categories".
     */
    fun selectParentCategory() {
        setLoading(false)
        viewModelScope.launch {
            val category = findParentCategory()
            selectCategory(category)
        }
    }

    fun selectSuggestion(position: Int) {
        // Negative positions are ignored; the item is read from state before the coroutine starts.
        if (position < 0) return
        val item = getState().items[position]
        viewModelScope.launch {
            val category = productCategoryFindBy(realm, item.id)
            selectCategory(category)
        }
    }

    fun saveCurrentCategory() {
        viewModelScope.launch {
            updateCategoryInSearch(selectedCategory)
        }
    }

    /**
     * Stores the choice, copies the latest search inside a write and, unless the choice is the
     * placeholder, writes it into the copy's searchParams; a null result from either write ends
     * the call without touching screen state.
     */
    private suspend fun selectCategory(category: ProductCategory?) {
        selectedCategory = category
        val writeResult = realm.writeSuspendResult {
            findLatest(valdadexSearch)?.workingCopy(this)
        }
        if (writeResult != null) {
            workingSearch = writeResult

            // The "all categories" placeholder leaves the search's category as it is
            if (category != categoryDeferred.await()) {
                // Update the search's category with the user's selected category
                workingSearch = realm.writeSuspendResult {
                    findLatest(workingSearch)?.also { searchCopy ->
                        searchCopy.searchParams?.setProductCategory(this, selectedCategory)
                    }
                } ?: return
            }

            // The spinner turns on before the refinement request and is turned off by
            // refreshCategorySuggestions when that request finishes.
            showEmptyState()
            loadCategoryFromDeferred(category)
            updateTitle()
            refreshCategorySuggestions()
        }
    }

    private fun updateTitle() {
        viewModelScope.dispatch {
            // A null selection shows the "all categories" string; a category without a name shows
            // an empty title.
            val title = if (selectedCategory == null)
                DeveloperSettings.getString(R.ResourceIds2.all_categories) else selectedCategory?.name ?: ""

            copy(categoryTitle = title)
        }
    }

    private fun showEmptyState() {
        viewModelScope.dispatch {
            copy(showSpinner = true)
        }
    }

    private fun loadSearch(
        searchId: String,
        categoryId: Int
    ) = viewModelScope.launch {
        // Write search to realm
        valdadexSearch = realm.writeSuspendResult {
            val search = valdadexSearchFromSearchIdNonNull(this, searchId, categoryId)
            search.startRefining(this)
            search
        }

        // Select initial category
        if (selectedCategory == null) {
            // -1 means no category was given: the start comes from the search params, and the list
            // is first filled from the stored search's suggestions.
            if (categoryId == -1) {
                selectedCategory = resolveSelectedCategory()
                updateState {
                    copy(items = valdadexSearch.categorySuggestions.mapNotNull { toSuggestionItem(it) })
                }
            } else {
                selectedCategory = productCategoryFindBy(realm, categoryId)
                categorySelected = true
            }
        }

        // Reset so the first refinement after loading never saves a category on its own.
        refining = false
        selectCategory(selectedCategory)
    }

    /**
     * Example: two or more productCategories resolve to the placeholder; otherwise
     * selectedProductCategory is used, and null params give null.
     */
    private suspend fun resolveSelectedCategory(): ProductCategory? = valdadexSearch.searchParams?.let {
        when {
            // Several categories selected; fall back to all categories
            it.productCategories.size > 1 -> categoryDeferred.await()
            else -> it.selectedProductCategory
        }
    }

    private fun findParentCategory(): ProductCategory? = selectedCategory?.let { category ->
        category.parentCategory
    }

    private fun clearLoadingState() {
        viewModelScope.dispatch {
            copy(showSpinner = false)
        }
    }

    /**
     * Suggestions without a category are dropped; a count of zero or less shows no number.
     */
    private fun toSuggestionItem(suggestion: SearchCategorySuggestion): CategoryPickerItem? =
        suggestion.productCategory?.let {
            CategoryPickerItem(
                id = it.categoryId,
                name = it.name ?: "",
                count = if (suggestion.count > 0)
                    TimeFormatter.formatNumber(suggestion.count)
                else ""
            )
        }

    /**
     * When categorySelected, the back button shows only if the category has a parent; otherwise it
     * shows for any non-null category other than the placeholder.
     */
    private fun loadCategoryFromDeferred(category: ProductCategory?) = viewModelScope.launch {
        val deferred = categoryDeferred.await()
        updateState {
            copy(
                showBackButton = if (categorySelected)
                    category?.hasParent() ?: false
                else
                    category != null && category != deferred
            )
        }
    }

    /**
     * If transientSearchParams is null, the write returns null, nothing is committed,
     * valdadexSearch keeps its old value and no id is published.
     */
    private suspend fun updateCategoryInSearch(category: ProductCategory?) {
        valdadexSearch = realm.writeSuspendResult {
            findLatest(valdadexSearch)?.also { searchCopy ->
                searchCopy.transientSearchParams?.setProductCategory(this, category)
                    ?: return@writeSuspendResult null

                searchCopy.commitRefinement(this)
            }
        } ?: return

        categoryLiveData.value = category?.categoryId ?: -1
    }

    private suspend fun refreshCategorySuggestions() {
        val refinementResult =
            searchManager.removeRefinement(workingSearch, null, lang = AppLanguageManager.currentLanguageTag())
        // With no result, only the spinner is cleared and the suggestion list stays as it is.
        if (refinementResult == null) {
            clearLoadingState()
            return
        }

        refinementResult.search.let { search ->
            if (search != null && supportsCategoryRefinement(search)) {
                // Only refine the category if the refinements are for the current category.
                val isValidSearch = search.categorySuggestions.any {
                    it.productCategory?.categoryId == selectedCategory?.categoryId
                }
                // On a failed refinement null is passed, so the list falls back to the top-level
                // suggestions stored in Realm.
                applySuggestions(
                    if (refinementResult.isSuccess) search.categorySuggestions else null,
                    applyChanges = isValidSearch
                )

                if (refining && isValidSearch) saveCurrentCategory()

                // Keep track of whether we refined the category
                refining = refinementResult.isSuccess
                clearLoadingState()
            } else {
                refining = refinementResult.isSuccess
                clearLoadingState()
            }
        }
    }

    private suspend fun applySuggestions(
        newSuggestions: List<SearchCategorySuggestion>?,
        applyChanges: Boolean
    ) {
        // Three cases: null loads top-level suggestions keyed by their Int id, an empty list turns
        // on the empty message, and a non-empty list replaces the items and marks the selection.
        if (newSuggestions == null) {
            val idProperty = SearchCategorySuggestion::id
            val suggestions: List<SearchCategorySuggestion> = realm.queryIn(
                PrimaryKeyDescriptor(SearchCategorySuggestion::class, idProperty.name) {
                    PrimaryKey.of(PrimaryKey.fromInt(idProperty.get(it)))
                }
            ) {
                searchCategorySuggestionsFromTopLevel()
            }
            val items = suggestions.mapNotNull { toSuggestionItem(it) }
            viewModelScope.dispatch {
                copy(items = items)
            }
        } else if (newSuggestions.isEmpty()) {
            setLoading(true)
        } else {
            // Example: with selected id 7 in the third suggestion the index becomes 2; it stays -1
            // when applyChanges is false or no id matches.
            var aboutToBeSelected = -1
            if (applyChanges) {
                var i = 0
                for (suggestion in newSuggestions) {
                    if (suggestion.productCategory?.categoryId == selectedCategory?.categoryId) {
                        aboutToBeSelected = i
                        break
                    }
                    i++
                }
            }

            viewModelScope.dispatch {
                copy(
                    items = newSuggestions.mapNotNull { toSuggestionItem(it) },
                    selectedIndex = aboutToBeSelected
                )
            }
        }
    }

    /**
     * The flag maps straight to showEmptyMessage: true when refinement returns no suggestions,
     * false when moving to a parent.
     */
    private fun setLoading(isLoading: Boolean) {
        viewModelScope.dispatch {
            copy(showEmptyMessage = isLoading)
        }
    }
}

package com.valdadex.valdadex.components.categorypicker

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evdelix.toolkit.logging.RLog
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.SearchCategorySuggestion
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.RealmUtils

/**
 * The model coupled to the category picker.
 */
class CategoryPickerViewModel : ViewModel() {
    /**
     * The [ValdadexSearch] to refine.
     */
    private lateinit var valdadexSearch: ValdadexSearch

    /**
     * True until the user has navigated or the first suggestions have been applied.
     */
    private var firstSearch = true

    //The working copy of the search used to perform lookups
    private lateinit var workingSearch: ValdadexSearch

    //Triggered on category select when user chosen a bottom category
    var isBottomCategory = false
    /**
     * The category adapter rendering the cells.
     */
    var adapter = MutableLiveData<CategoryItemAdapter>().apply { value = CategoryItemAdapter() }

    /**
     * Controls if the back button is enabled.
     */
    val allowBackButton = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Controls if the apply button is enabled.
     */
    val allowApplyButton = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Controls if the spinner is visible.
     */
    var showSpinner = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Used to update the title bar of the picker.
     */
    var categoryTitle: MutableLiveData<String> = MutableLiveData()

    /**
     * Controls whether or not to show an empty message in case no results was found.
     */
    val showEmptyMessage = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Event fired when the view should be closed.
     */
    val closeListener = SingleVoidLiveEvent()

    /**
     * Event fired when the refinements should be applied.
     */
    var onApplyRefinementsListener = MutableLiveData<Int>()

    /**
     * Indicates if the search is scoped by a seller, a query or a campaign.
     */
    private var isScopedQuery: Boolean = false

    /**
     * The current active category refinement.
     */
    private var activeCategory: ProductCategory? = null

    /**
     * Used to index searches in order to ignore results that doesn't belong to it.
     */
    private var currentIndex: Int = 0

    /**
     * Special category used when more than one category is selected.
     */
    private val multipleCategories = ProductCategory().setNameResource(R.string.discover_all_categories)

    /**
     * Use this method to initialize the view model.
     */
    fun init(searchId: String, categoryId: Int) {
        // Resolves the search for this id and category, so the rest of init can use valdadexSearch
        // without null checks.
        valdadexSearch = ValdadexSearch.fromSearchIdNonNull(searchId, categoryId)
        // isScopedQuery stays false when the search has no params.
        valdadexSearch.searchParams?.let { isScopedQuery = checkIfScoped(it) }

        valdadexSearch.startRefining()

        // A category already reached by navigation is kept when init runs again. onCleared resets
        // it to null, so only a fresh view model starts from categoryId.
        if (activeCategory == null) {
            if (categoryId != -1) {
                activeCategory = ProductCategory.fromId(categoryId)
            } else {
                activeCategory = currentActiveCategory
                adapter.value?.setItems(valdadexSearch.categorySuggestions)
            }
        }
        setActiveCategory(activeCategory, true, valdadexSearch)
    }

    private fun checkIfScoped(searchParams: SearchParams): Boolean {
        return searchParams.sellerId > 0 || !TextUtils.isEmpty(searchParams.query) || searchParams.campaignId != null
    }

    /**
     * Navigates back to the parent category and reloads the list data.
     */
    fun backInSearchResults() {
        toggleEmptyMessage(false)
        if (RealmUtils.isValid(valdadexSearch)) {
            // This is the parent of the active category. It is null at the top level or with no
            // active category, which leads to the all-categories view.
            val productCategory = productCategory
            setActiveCategory(productCategory, true, valdadexSearch)
        }
        firstSearch = false
    }

    fun onCloseButtonClick() {
        closeListener.call()
    }

    fun onApplyCategoryButtonClick() {
        applyRefinements(activeCategory)
    }

    fun onItemClicked(position: Int) {
        assertAdapterValue()

        // Negative positions are ignored.
        if (position >= 0) {
            // Every adapter item is assumed to be a SearchCategorySuggestion; any other type
            // throws here.
            val item = adapter.value!!.items[position] as SearchCategorySuggestion
            setActiveCategory(item.productCategory, true, valdadexSearch)
            // After the user navigates, a result that lists the active category applies it as a
            // refinement instead of only marking it.
            firstSearch = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        adapter.value?.clear()
        activeCategory = null
    }

    private fun showSpinner() {
        showSpinner.value = true
    }

    private fun hideSpinner() {
        showSpinner.value = false
    }

    private fun setActiveCategory(category: ProductCategory?, load: Boolean, search: ValdadexSearch) {
        showSpinner()
        toggleBackButton(search.searchParams, category)
        updateTitle(category)
        activeCategory = category

        adapter.value?.clear()

        //The multiple categories placeholder is never set as a refinement on the working copy
        workingSearch = search.workingCopy()
        // This is an identity check against the placeholder instance. A placeholder category
        // leaves the working copy's params as they were taken from the search.
        if (category !== multipleCategories) {
            val workingParams = workingSearch.searchParams
            if (workingParams == null) {
                RLog.E("Category refinement", "Working search's searchParams is null")
            } else {
                workingParams.setProductCategory(activeCategory, true)
            }
        }
        if (load) {
            // Each load gets a new index, and performSearch drops responses with an older one.
            // Example: tap A (index 1), then B (index 2); A's late reply has 1 ≠ 2 and is ignored.
            performSearch(++currentIndex)
        } else {
            hideSpinner()
        }
    }

    private fun performSearch(lookupIndex: Int) {
        val searchManager = SearchManager.getInstance()

        searchManager.updateSearchRefinements(workingSearch, null) { isNewData, _, _, returnedSearch, _, _ ->
            RLog.d("Search complete!", returnedSearch != null && returnedSearch == workingSearch)

            if (RealmUtils.isValid(returnedSearch)) {
                //If we have started a new search, ignore response
                val mySubList: List<SearchCategorySuggestion>?
                if (returnedSearch == workingSearch && currentIndex == lookupIndex) {
                    // When the data is not new, null is passed. That shows the top-level list only
                    // when nothing is active and no refinements are set.
                    mySubList = if (isNewData) returnedSearch.categorySuggestions else null
                    applyCategorySuggestions(mySubList)
                }
            }

            if (currentIndex == lookupIndex) hideSpinner()
        }
    }

    private fun toggleBackButton(search: SearchParams?, category: ProductCategory?) {
        val isEndingSoon = search != null && search.isEndingSoon
        val isTopLevel = getIsTopLevel(category)

        // With no category, back is disabled. Below the top level, back is always allowed. At the
        // top level of an ending-soon search, back is allowed unless the name contains "Alla";
        // otherwise it is allowed only for scoped searches.
        if (category == null) {
            allowBackButton.value = false
        } else if (!isTopLevel) {
            allowBackButton.value = true
        } else if (isEndingSoon) {
            allowBackButton.value = !category.name.orEmpty().contains("Alla")
        } else {
            allowBackButton.value = !isEndingSoon && isScopedQuery
        }
    }

    private fun getIsTopLevel(category: ProductCategory?): Boolean {
        // Null and the multiple-categories placeholder both count as top level.
        return if (category != null && category.isTopLevel) {
            true
        } else category == multipleCategories || category == null
    }

    private fun toggleApplyButton(search: ValdadexSearch, category: ProductCategory?) {
        val isTopLevel = getIsTopLevel(category)
        allowApplyButton.value = !isTopLevel || isScopedQuery
    }

    /**
     * Returns true when the result ended the flow, either by showing the empty message or by
     * applying refinements.
     */
    private fun applyCategorySuggestions(list: List<SearchCategorySuggestion>?): Boolean {
        if (list == null) {
            if (activeCategory == null && workingSearch.searchParams != null && workingSearch.searchParams!!.refinementValueCount == 0) {
                adapter.value?.setItems(ProductCategory.getSearchCategorySuggestionsFromTopLevel())
            }
            return false
        }
        adapter.value?.setItems(list)

        if (activeCategory != null) {
            // An empty list for an active category shows the empty message and leaves firstSearch
            // unchanged.
            if (list.isEmpty()) {
                toggleEmptyMessage(true)
                return true
            }

            //fetch active from adapter and set it
            assertAdapterValue()
            var activeSuggestion: SearchCategorySuggestion? = null
            // Looks for the active category among the returned suggestions by id.
            for (`object` in adapter.value!!.items) {
                val suggestion = `object` as SearchCategorySuggestion
                if (suggestion.productCategory?.id == activeCategory!!.id) {
                    activeSuggestion = suggestion
                    break
                }
            }

            if (activeSuggestion != null) {
                // If the user navigated here and the category lists itself, it has no
                // subcategories, so it is applied at once. On the first search it is only marked
                // as chosen instead.
                if (!firstSearch) {
                    isBottomCategory = true
                    applyRefinements(activeCategory)
                    return true
                } else {
                    allowBackButton.value = activeCategory != null
                    // The title shows the parent, because the list shows the active category's
                    // siblings.
                    updateTitle(activeCategory!!.parentCategory)
                    activeSuggestion.isChosenAndLastLevel = true
                    if (adapter.value != null) adapter.value!!.notifyDataSetChanged()
                }
            }
        }
        firstSearch = false
        return false
    }

    private fun toggleEmptyMessage(show: Boolean) {
        showEmptyMessage.value = show
    }

    private fun assertAdapterValue() {
        if (adapter.value == null) throw IllegalArgumentException("Please set adapter to LiveData object")
    }

    /**
     * Used to push the selected category suggestion to the [ValdadexSearch].
     */
    private fun applyRefinements(appliedCategory: ProductCategory?) {
        // If the transient params are not valid, nothing is committed and no apply event fires.
        if (RealmUtils.isValid(valdadexSearch.transientSearchParams)) {
            val params = valdadexSearch.transientSearchParams
            params?.setProductCategory(appliedCategory, true)
            valdadexSearch.commitRefinement()
            // -1 stands for no category, matching the -1 that init accepts.
            onApplyRefinementsListener.value = if (appliedCategory != null) appliedCategory.id else -1
        }
    }

    private fun updateTitle(category: ProductCategory?) {
        categoryTitle.value = if (category == null) CoreManager.getString(R.string.discover_all_categories) else category.name
    }

    /**
     * Returns multipleCategories if more than one category is selected, otherwise the selected category.
     *
     * @return the selected category, multipleCategories, or null if the search has no params
     */
    private val currentActiveCategory: ProductCategory?
        get() {
            if (valdadexSearch.searchParams != null) {
                val productCategories = valdadexSearch.searchParams!!.productCategories
                // More than one selected category gives the placeholder. One or none gives
                // selectedProductCategory.
                return if (productCategories.size > 1) multipleCategories else valdadexSearch.searchParams!!.selectedProductCategory
            }
            return null
        }

    private val productCategory: ProductCategory?
        get() = if (activeCategory != null) activeCategory!!.parentCategory else null
}

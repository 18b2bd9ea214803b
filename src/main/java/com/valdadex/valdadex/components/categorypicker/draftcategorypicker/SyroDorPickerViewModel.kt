/*
 * Drives a drill-down category picker in which init, item clicks and back navigation all funnel
 * into setActiveCategory. That call updates the back-button flag and title, empties the adapter,
 * and requests suggestions for the stored term at level depthCounter + 1. The fetch callback puts
 * reference suggestions, headed by a title item, ahead of refinements, then fills the adapter and
 * an id-to-name map. When both lists come back empty, the active category's id is posted as the
 * applied choice. Clicks and back must adjust depthCounter and activeCategory before calling
 * setActiveCategory, because that call reads them.
 */
package com.valdadex.valdadex.components.categorypicker.draftcategorypicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.SearchCategorySuggestion
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent

class SyroDorPickerViewModel : ViewModel() {

    // region values
    private val adapterItemMap = HashMap<Int, String>()

    private var executeApply = false
    /**
     * Levels drilled below the top: clicks add one and back subtracts one, so the top level
     * fetches level 1.
     */
    private var depthCounter = 0
    private var activeCategory: ProductCategory? = null

    private var categorySuggestionsTerm: String? = null
    // endregion

    // region livedata
    val allowBackButton = MutableLiveData<Boolean>().apply { this.value = false }
    var showSpinner = MutableLiveData<Boolean>().apply { this.value = true }

    var adapter: MutableLiveData<DraftCategoriesAdapter> = MutableLiveData<DraftCategoriesAdapter>().apply {
        this.value = DraftCategoriesAdapter(this@SyroDorPickerViewModel)
    }

    /**
     * Receives the chosen category id, or -1 when no category is active.
     */
    var onApplyRefinementsListener = MutableLiveData<Int>()
    var categoryTitle = MutableLiveData<String>()

    val closeListener: SingleVoidLiveEvent = SingleVoidLiveEvent()
    // endregion

    // region initialization
    fun init(categorySuggestionsTerm: String) {
        this.categorySuggestionsTerm = categorySuggestionsTerm
        // activeCategory is still null on first init, so this loads the top level.
        setActiveCategory(activeCategory) // triggers the fetching of the search values
    }
    // endregion

    // region user input
    fun onCloseButtonClick() {
        closeListener.call()
    }

    fun backInSearchResults() {
        // Example: at depth 2 on category C with parent P, back sets depth 1 and reloads P; a root
        // category has no parent, so back returns to the null top level.
        depthCounter -= 1
        executeApply = false
        setActiveCategory(getProductCategory())
    }

    fun getCategoryTitle(catId: Int): String = adapterItemMap[catId] ?: ""

    fun onItemClicked(catId: Int) {
        assertAdapterValue()

        // Only non-title suggestions with a matching id qualify; an id not in the adapter makes
        // the click a silent no-op.
        val searchRefinement: SearchCategorySuggestion? = adapter.value?.items?.filterIsInstance<SearchCategorySuggestion>()?.firstOrNull {
            return@firstOrNull !it.isSuggestionsTitle && it.productCategory?.id == catId
        }

        if (searchRefinement == null) return
        handleItemClicked(searchRefinement)
    }

    private fun handleItemClicked(searchRefinement: SearchCategorySuggestion) {
        if (searchRefinement.isSuggestionsTitle) return

        assertAdapterValue()

        // Incremented before setActiveCategory so the fetch asks for the next level down.
        depthCounter += 1
        activeCategory = searchRefinement.productCategory

        setActiveCategory(activeCategory)
    }

    fun getCategorySuggestionsSearchTerm(): String? = categorySuggestionsTerm

    fun updateCategorySuggestionsTitle(title: String) {
        this.adapter.value?.categorySuggestionsTitle = title
    }
    // endregion

    // region lifecycle
    override fun onCleared() {
        super.onCleared()

        adapter.value?.clear()
        activeCategory = null
    }
    // endregion

    // region private stuff
    private fun getSuggestionsValues(searchTerm: String?) {
        showSpinner.value = true

        UserSalesManager.getInstance().fetchCategorySuggestions(searchTerm, depthCounter + 1, activeCategory) { success: Boolean, errorCode: Int, detailedError: String?, searchCategoryReferences: MutableList<ProductCategory>, searchRefinements: MutableList<ProductCategory> ->
            val fetchedDataSearchRefinements = searchRefinements.map {
                return@map SearchCategorySuggestion.fromProductCategory(it)
            }

            val refinementItems: MutableList<SearchCategorySuggestion> = arrayListOf<SearchCategorySuggestion>().apply {
                this.addAll(fetchedDataSearchRefinements)
            }

            showSpinner.value = false

            val categoryReferenceItems: MutableList<SearchCategorySuggestion> = mutableListOf()

            // The header item always goes first; it is removed again below if no references
            // arrive.
            with(SearchCategorySuggestion()) {
                this.setIsSuggestionsTitle()
                categoryReferenceItems.add(0, this)
            }

            val suggestions = searchCategoryReferences.map {
                return@map SearchCategorySuggestion.fromProductCategory(it)
            }

            categoryReferenceItems.addAll(suggestions)

            // Flags the final reference as last, or drops the lone header when there are no
            // references.
            if (searchCategoryReferences.isNotEmpty()) {
                categoryReferenceItems.last().setIsLast()
            } else {
                categoryReferenceItems.clear()
            }

            // No references and no refinements means a leaf, so the current category is applied;
            // setAdapterItems then receives an empty list.
            if (refinementItems.isEmpty() && categoryReferenceItems.isEmpty()) {
                applyRefinements(activeCategory)
            }

            // References with their header come before refinements; the flag tells setAdapterItems
            // to skip index 0.
            setAdapterItems(categoryReferenceItems + refinementItems, categoryReferenceItems.isNotEmpty())
        }
    }

    private fun setActiveCategory(category: ProductCategory?) {
        toggleBackButton(category)
        updateTitle(category)

        activeCategory = category

        // Emptying the adapter before fetching keeps stale rows from being clicked while the
        // request runs.
        adapter.value?.clear()
        adapter.value?.items = mutableListOf()

        getSuggestionsValues(getCategorySuggestionsSearchTerm())
    }

    private fun toggleBackButton(category: ProductCategory?) {
        val isTopLevel = getIsTopLevel()

        // A null category disables back; a non-null one enables it on every branch, because the
        // else branch runs only at depth 0.
        when {
            category == null -> allowBackButton.value = false
            !isTopLevel -> allowBackButton.value = true
            else -> allowBackButton.value = depthCounter == 0
        }
    }

    private fun getIsTopLevel(): Boolean { return depthCounter == 0 }

    private fun setAdapterItems(list: List<SearchCategorySuggestion>, hasSuggestionsTitle: Boolean) {
        adapterItemMap.clear()

        if (list.isEmpty()) {
            adapter.value?.items?.clear()
            return
        }

        if (hasSuggestionsTitle) {
            // Index 0 is the header, which has no productCategory; each remaining item must have
            // one or the !! throws. Duplicate ids keep the last name.
            adapterItemMap.putAll(list.subList(1, list.size).map { item ->
                return@map Pair(item.productCategory!!.id, item.productCategory!!.name.orEmpty())
            }.toMap())
        } else {
            adapterItemMap.putAll(list.map { item ->
                return@map Pair(item.productCategory!!.id, item.productCategory!!.name.orEmpty())
            }.toMap())
        }

        adapter.value?.items = list.toMutableList()
    }

    private fun getProductCategory(): ProductCategory? = activeCategory?.parentCategory

    private fun assertAdapterValue() {
        // Raised when the adapter LiveData holds no value.
        if (adapter.value == null) throw IllegalArgumentException("Please set adapter to LiveData object")
    }

    private fun applyRefinements(appliedCategory: ProductCategory?) {
        onApplyRefinementsListener.value = appliedCategory?.id ?: -1
    }

    private fun updateTitle(category: ProductCategory?) {
        // A null category means the top level, titled from a string resource.
        categoryTitle.value = category?.name ?: CoreManager.getString(R.string.discover_all_categories)
    }
    // endregion
}

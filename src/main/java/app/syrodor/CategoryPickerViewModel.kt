/*
 * Lets the user walk a product category tree one level at a time, with a debounced text search as
 * a shortcut. Each load asks userSalesRepository for the level below the current selection, stores
 * the returned categories in Realm and publishes them with recommendations into the screen state.
 * When a level comes back with neither, the selected category's id goes out on
 * selectedCategoryIdRelay. UI input reaches every private handler only through onEvent, and search
 * text passes through searchChannel into a collector started in init.
 */
package app.syrodor

import io.realm.kotlin.Realm as j_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.CategoryHistoryApi
import app.data.CategoryRepository
import app.events.EventChannel
import app.language.AppLanguageManager
import app.realm.util.PrimaryKey
import app.realm.util.PrimaryKeyDescriptor
import app.realm.util.safeWriteMany
import app.realm.util.safeWriteOne
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.CategoryBody
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.search.CategorySearchBody
import com.valdadex.valdadex.models.ProductCategory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData

class CategoryPickerViewModel(
    savedStateHandle: SavedStateHandle,
    private val categoryRepository: CategoryHistoryApi,
    private val userSalesRepository: CategoryRepository,
    private val resourceProvider: TextResources,
    private val realm: j_2
) : ScreenPresenter<SyroDorPickerState>(SyroDorPickerState()) {
    /**
     * Null means the top of the tree; selectCategory must set it before calling loadCurrentLevel,
     * which reads it.
     */
    private var selectedCategory: ProductCategory? = null
    val selectedCategoryIdRelay = EventChannel<Int>()
    /**
     * Both arguments may be absent and are passed to the repository as they are, null included.
     */
    private val argTitle = savedStateHandle.get<String?>("arg_title")
    private val argDraftId = savedStateHandle.get<String?>("arg_draft_id")
    /**
     * A rendezvous channel, so each send suspends until the debounce collector started in init
     * takes the value.
     */
    private val searchChannel = Channel<String>()
    private val supportedLanguages = listOf("sv", "da")

    init {
        // Read once at construction; lowercasing lets a tag such as "SV" match.
        val isLanguageSupported = AppLanguageManager.instance.currentLanguageTag().lowercase() in supportedLanguages

        loadCurrentLevel()

        launchSetState(viewModelScope) {
            copy(
                categoryName = selectedCategory?.name ?: resourceProvider.getString(R.string2.category_picker_title),
                historicSearchSupported = isLanguageSupported
            )
        }
        // Search queries are debounced before they reach the repository
        viewModelScope.launch {
            searchChannel
                .consumeAsFlow()
                .debounce(750L)
                .collect { query -> performSearch(query) }
        }
    }

    private fun loadCurrentLevel() {
        // With no selection the level counts as 1, so level 2 is requested; a selected level-3
        // category requests level 4.
        val currentLevel = selectedCategory?.level ?: 1
        launchSetState(viewModelScope) { copy(isLoading = true, backButtonVisible = selectedCategory != null) }
        viewModelScope.launch {
            when (val result = userSalesRepository.saveCategory(
                argDraftId,
                argTitle,
                currentLevel + 1,
                selectedCategory
            )) {
                is ResultState.SuccessState -> {
                    setState { copy(isLoading = false) }
                    applyCategories(
                        result.successData?.recommendations?.groupBy { it.parents }?.mapNotNull {
                            it.toCategorySearchBody()
                        },
                        result.successData?.categories?.let { categoryBodies ->
                            val categoryIdProperty = ProductCategory::categoryId
                            // Converted categories are written to Realm with categoryId as an
                            // integer primary key; bodies the repository cannot convert are
                            // dropped, and the rest are sorted by name.
                            realm.safeWriteMany(
                                PrimaryKeyDescriptor(ProductCategory::class, categoryIdProperty.name) {
                                    PrimaryKey.IntKey(categoryIdProperty.get(it))
                                }
                            ) {
                                categoryBodies.mapNotNull { userSalesRepository.toProductCategory(this, it) }
                            }
                        }?.sortedBy { it.name }
                    )
                }

                else -> {
                    // On failure the error message is shown through setSearchText, which also
                    // calls onStop.
                    setState { copy(isLoading = false) }
                    setSearchText(result.message)
                }
            }
        }
    }

    private fun clearSelection() {
        selectCategory(null, false)
        // Only a non-empty query makes search results visible again; a null query also goes on to
        // showLoading.
        if (state.query?.isEmpty() == true)
            return
        showLoading()
    }

    private fun selectParentCategory() {
        selectCategory(selectedCategory?.parentCategory, false)
    }

    private fun clearState() {
        launchSetState(viewModelScope) { copy(searchResultsVisible = false) }
    }

    private fun navigateBack() {
        // A selection made from a search result jumps back to the top level, while one made by
        // browsing moves up to its parent.
        if (state.hasClickedOnResult) {
            clearSelection()
        } else {
            selectParentCategory()
        }
    }

    private fun selectCategory(category: ProductCategory?, hasClickedOnResult: Boolean) {
        // Selections are ignored while a level is loading, so two loads never overlap.
        if (state.isLoading)
            return
        launchSetState(viewModelScope) {
            copy(
                categoryName = category?.name ?: resourceProvider.getString(R.string2.category_picker_title),
                hasClickedOnResult = hasClickedOnResult
            )
        }
        selectedCategory = category
        loadCurrentLevel()
    }

    private fun selectCategoryBody(body: CategoryBody) {
        viewModelScope.launch {
            clearState()
            // The body is converted inside a Realm write, and hasClickedOnResult is set so that
            // Back later returns to the top level.
            selectCategory(realm.safeWriteOne { userSalesRepository.toProductCategory(this, body) }, true)
        }
    }

    private fun onSearchTextChanged(text: String) {
        launchSetState(viewModelScope) {
            copy(
                query = text,
                clearQueryVisible = text.isNotEmpty()
            )
        }
        // A single character does not trigger a search; an empty query clears it
        if (text.length == 1)
            return
        if (text.isEmpty()) {
            clearSearchText()
            return
        }
        viewModelScope.launch {
            searchChannel.send(text)
        }
    }

    private fun clearSearchText() {
        launchSetState(viewModelScope) {
            copy(
                searchResultsVisible = false,
                clearQueryVisible = false,
                query = ""
            )
        }
    }

    /**
     * Runs in its own coroutine; the results replace the earlier search results as a whole.
     */
    private fun performSearch(text: String) = viewModelScope.launch {
        setState { copy(isLoading = true) }
        val categories = categoryRepository.getCategoryByName(text)
        setState { copy(isLoading = false, searchResultsVisible = true, searchResults = categories) }
    }

    private fun applyCategories(
        recommendations: List<CategorySearchBody>?,
        categories: List<ProductCategory>?
    ) {
        // Nothing left to pick at this level: report the selected category
        if (recommendations.isNullOrEmpty() && categories.isNullOrEmpty()) {
            selectedCategoryIdRelay.post(selectedCategory?.categoryId)
            return
        }
        launchSetState(viewModelScope) {
            copy(
                recommendations = recommendations.orEmpty(),
                categories = categories.orEmpty()
            )
        }
    }

    private fun setSearchText(text: String?) {
        eventsOne.post(DropdownData(title = text.orEmpty()))
        onStop()
    }

    private fun showLoading() {
        launchSetState(viewModelScope) { copy(searchResultsVisible = true) }
    }

    override fun onCleared() {}

    /**
     * Single entry point for UI events; every private handler is reached only through it.
     */
    fun onEvent(event: SyroDorPickerBase) {
        when (event) {
            is BackClicked -> navigateBack()
            is CategorySelected -> selectCategory(event.category, false)
            is CategoryBodySelected -> selectCategoryBody(event.categoryBody)
            is SearchQueryEvent -> onSearchTextChanged(event.query)
            ClearSearchClicked -> clearSearchText()
        }
    }
}

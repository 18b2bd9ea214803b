package app.search

import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.ValdadexSearch

/** A category was picked in the category list. */
data class LoadedSearchState(val category: ProductCategory) : CategoryEvent()

/** The picked category was cleared. */
data object CategoriesCleared : CategoryEvent()

/** A search was loaded on the results screen. */
data class SearchEvent(val valdadexSearch: ValdadexSearch) : CategoryEvent() {
    val search: ValdadexSearch get() = valdadexSearch
}

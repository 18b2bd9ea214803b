package app.search

import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.user.User

/**
 * State of the search results screen. The increments change on every new load, so two loads that
 * give equal values still give a new state.
 */
data class SearchState(
    val categoryId: Int,
    val categoryName: String?,
    val category: ProductCategory?,
    val categoryIncrement: Int,
    val savedSearchId: Int,
    val sortOrder: String?,
    val useSortOrder: Boolean,
    val valdadexSearch: ValdadexSearch?,
    val valdadexSearchIncrement: Int,
    val searchParamsHashCode: Int,
    val searchParams: SearchParams?,
    val searchParamsIncrement: Int,
    val copySearchParams: Boolean,
    val user: User?,
    val searchFieldHint: String?,
    val isAutoCompleteEnabled: Boolean,
) {
    /** True while the screen shows one user's listings. */
    fun hasUser(): Boolean = user != null
}

/*
 * Immutable navigation state for a category screen, holding the category, saved search, sort
 * order, search parameters and user. Because data class equality compares every constructor field,
 * bumping an increment field makes otherwise equal states unequal.
 */
package app.search

import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.user.User

data class StandaloneCategoryNavigationState(val categoryId: Int = -1, val categoryName: String? = null, val category: ProductCategory? = null, val categoryIncrement : Int = 0,
                                             val savedSearchId: Int = -1, val sortOrder : String? = null, val useSortOrder: Boolean = true,
                                             val valdadexSearch: ValdadexSearch? = null, val valdadexSearchIncrement: Int = 0, val searchParamsHashCode : Int = -1, val searchParams: SearchParams? = null, val searchParamsIncrement: Int = 0, val copySearchParams: Boolean = false,
                                             val user: User? = null, val searchFieldHint : String = "",
                                             val isAutoCompleteEnabled: Boolean = true){
    /**
     * Computed from user on each access, so it is not a constructor field and plays no part in
     * equals, hashCode or copy.
     */
    val hasUser : Boolean
        get() {
            return user != null
        }
}

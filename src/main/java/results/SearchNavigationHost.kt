package results

import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.ValdadexSearch

/** A parent screen that navigates when its search results ask for another category or search. */
interface SearchNavigationHost {
    fun clearSearchFocus()

    fun onCategorySelected(category: ProductCategory?)

    fun onSearch(search: ValdadexSearch)
}

/*
 * Holds the display fields of one saved search, built from a SavedSearch by its companion factory.
 */
package app.pribelia

import com.valdadex.valdadex.models.search.SavedSearch

data class SavedSearchInfo(
    val title: String,
    val subtitle: String,
    val savedSearchId: Int,
    val listingCount: Int,

) {
    companion object SavedSearchInfoFactory {
        /**
         * Copies the display title, the filter string, the id and the result count into one value.
         */
        fun fromSavedSearch(savedSearch: SavedSearch) = SavedSearchInfo(
            title = savedSearch.getDisplayTitle(),
            subtitle = savedSearch.getFilterString(),
            savedSearchId = savedSearch.getId(),
            listingCount = savedSearch.resultCount,
        )
    }
}

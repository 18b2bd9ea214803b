/*
 * Immutable previous-searches state, whose data-class equality drives item comparison.
 */
package app.search.suggestions

import com.valdadex.valdadex.models.previoussearch.PreviousSearch

data class PreviousSearchesState(
    val previousSearches: List<PreviousSearch> = listOf(),
    val isSavedSearchBoxEnabled: Boolean = false,
    val isSavedSearchesEmpty: Boolean = false,
) {
    /**
     * Box enabled but saved searches present gives false.
     */
    val canSaveSearch: Boolean
        get() = isSavedSearchBoxEnabled && isSavedSearchesEmpty
}

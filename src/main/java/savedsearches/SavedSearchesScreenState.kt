/*
 * Immutable UI state for the saved searches screen, changed only by copying, as replaceSearch
 * does. lastVisuallyRemovedItemId ties members together: highlightedSearch returns the entry with
 * that id, while hasSearchWithId reports it absent though it stays in the list.
 */
package savedsearches

import app.home.sections.IdeasForYouSection

data class SavedSearchesScreenState(
    val allSavedSearchesData: List<SavedSearchDisplayData> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLoadingPreviousSearches: Boolean = false,
    val hasResults: Boolean = false,
    val isNotificationIconVisible: Boolean = true,
    val lastVisuallyRemovedItemId: Int? = null, // Id of the item hidden from the list
    val isSnackbarVisible: Boolean = false,
    val ideasData: IdeasForYouSection? = null,
    val unsavedPreviousSearches: List<SavedSearchDisplayData> = emptyList(),
    val loadingEditId: Int? = null, // Track which item is being edited
) {
    val savedSearchesEmpty: Boolean get() = allSavedSearchesData.isEmpty()
    val highlightedSearch: SavedSearchDisplayData? get() = allSavedSearchesData.find { it.id == lastVisuallyRemovedItemId }
    
    fun isLoadingEdit(id: Int): Boolean {
        return loadingEditId == id
    }

    /**
     * With ids 1 and 2 listed and lastVisuallyRemovedItemId 2, id 1 gives true and id 2 gives
     * false.
     */
    fun hasSearchWithId(id: Int): Boolean {
        return  if (lastVisuallyRemovedItemId == null) allSavedSearchesData.any { it.id == id }
                else id != lastVisuallyRemovedItemId && allSavedSearchesData.any { it.id == id }
    }

    /**
     * Null returns this unchanged; an id not in the list yields an equal copy, so no entry is ever
     * added.
     */
    fun replaceSearch(search: SavedSearchDisplayData?): SavedSearchesScreenState {
        if (search == null) return this

        return copy(allSavedSearchesData = allSavedSearchesData.map { if (it.id == search.id) search else it })
    }
}

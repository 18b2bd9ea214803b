package app.search.suggestions

data class PreviousSearchesState(
    val previousSearches: List<PreviousSearch> = listOf(),
    val isSavedSearchBoxEnabled: Boolean = false,
    val isSavedSearchesEmpty: Boolean = false,
) {
    /**
     * True only when the box is enabled and there are no saved searches.
     */
    val canSaveSearch: Boolean
        get() = isSavedSearchBoxEnabled && isSavedSearchesEmpty
}

package app.prefs

/** How observeSavedSearches orders the saved searches. */
enum class SavedSearchSortBy {
    ByDisplayText,
    ByName,
}

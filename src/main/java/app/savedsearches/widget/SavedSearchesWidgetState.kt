/*
 * Immutable widget state; defaults mean logged out, no items, fully opaque background.
 */
package app.savedsearches.widget

data class SavedSearchesWidgetState(
    val isLoggedIn: Boolean = false,
    val items: List<SavedSearchesWidgetItem> = emptyList(),
    val opacity: Float = 1f,
)

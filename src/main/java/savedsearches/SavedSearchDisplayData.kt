/*
 * Holds the data the saved-searches UI displays, copied from a `SavedSearch` model.
 * `fromSavedSearch` fills the identifiers, text and notification flags. The undo, push-toggle and
 * too-wide-for-email flags keep their `false` defaults.
 */
package savedsearches

import com.valdadex.valdadex.models.search.SavedSearch

data class SavedSearchDisplayData(
    val id: Int,
    val searchHashCode: Int,
    val searchId: String,
    val title: String,
    val subTitle: String,
    val hasClickedUndo: Boolean = false,
    val pushHasBeenToggled: Boolean = false,
    val isPushNotificationsEnabled: Boolean,
    val isEmailNotificationsEnabled: Boolean,
    val isTooWideForEmails: Boolean = false,
) {
    companion object {
        fun fromSavedSearch(savedSearch: SavedSearch): SavedSearchDisplayData {
            return SavedSearchDisplayData(
                id = savedSearch.getId(),
                searchHashCode = savedSearch.getHashCode(),
                searchId = savedSearch.searchParams?.id ?: "",
                title = savedSearch.getDisplayTitle(),
                subTitle = savedSearch.getFilterString(),
                isPushNotificationsEnabled = savedSearch.isPushNotificationsEnabled(),
                isEmailNotificationsEnabled = savedSearch.isEmailNotificationsEnabled(),
            )
        }
    }
}

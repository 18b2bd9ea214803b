/*
 * One-off actions the saved searches view model asks its screen to perform: navigation, bottom
 * sheets, error banners and opening an idea.
 */
package savedsearches

import app.core.AttributeValues.SearchViewType
import com.valdadex.valdadex.models.startpage.Idea

sealed interface SavedSearchesEffect {
    data class OpenSearchResults(val id: Int) : SavedSearchesEffect
    data class OpenCydaViaSheet(
        val searchId: String,
        val savedSearchId: Int? = null,
        val savedSearchType: SearchViewType,
    ) : SavedSearchesEffect

    /**
     * message defaults to empty, so an error can show a title alone.
     */
    data class ShowError(
        val title: String,
        val message: String = "",
    ) : SavedSearchesEffect

    data object OpenSettingsSheet : SavedSearchesEffect
    data object NavigateBack : SavedSearchesEffect

    data class OpenIdea(val idea: Idea) : SavedSearchesEffect
}

/*
 * Holds the saved-search pager state, where preview images are matched to a page through that
 * page's saved search id.
 */
package app.pribelia

import app.data.BadgeCount
import com.valdadex.valdadex.models.search.SavedSearchPreviewImageData

data class PribeLiaState(
    val savedSearchInformation: List<SavedSearchInfo> = emptyList(),
    val savedSearchPreviewImages: List<SavedSearchPreviewImageData> = emptyList(),
    val currentPageIndex: Int = 0,
    val badgeCount: BadgeCount = BadgeCount(),
    val isLoggedIn: Boolean = false,
) {
    fun getSavedSearchIdAt(index: Int): Int? =
        getSavedSearchInfoAt(index)?.savedSearchId

    /**
     * The id is looked up again for each image; an index outside the list gives a null id.
     */
    fun getPreviewImages(index: Int): List<SavedSearchPreviewImageData> =
        savedSearchPreviewImages.filter { it.savedSearchId == getSavedSearchIdAt(index) }

    /**
     * getOrNull returns null for a negative or too-large index instead of throwing.
     */
    fun getSavedSearchInfoAt(index: Int): SavedSearchInfo? =
        savedSearchInformation.getOrNull(index)
}

/*
 * Immutable state for a saved-searches section: the searches, the selected chip and search, the
 * items loaded for it, and tap callbacks; chip labels and emptiness are recomputed on each read.
 */
package app.home.sections

import app.core.KeyboardCacheTimer
import app.resources2.ResourceIds2
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.search.SavedSearchData

/**
 * selectedChipIndex starts at -1, outside any valid list index.
 */
public data class SavedSearchesSection(
    public val titleResId: Int = ResourceIds2.savedSearchesTitle,
    public val headerClickAction: (() -> Unit)? = null,
    public val savedSearches: (List<SavedSearchData>) = emptyList(),
    public val selectedChipIndex: Int = -1,
    public val selectedSearchId: Int? = null,
    public val chipClickAction: ((Int) -> Unit)? = null,
    public val itemsLoading: Boolean = false,
    public val items: List<Any> = emptyList(),
    public val source: ItemListingSource = ItemListingSource.UNKNOWN,
    public val itemClickAction: ((Any?, Any?) -> Unit)? = null,
    public val viewMoreClickAction: (() -> Unit)? = null,
    public val location: UserLocation? = null,
    public val ticker: KeyboardCacheTimer? = null,
    public val isLoading: Boolean = false,
    public val isInitialized: Boolean = false,
) {
    /**
     * Searches with a null chipDisplayText are dropped, so three searches with one null label give
     * two chips.
     */
    public val chipLabels: List<String>
        get() = savedSearches.mapNotNull { search -> search.chipDisplayText }

    /**
     * A selected search with zero items is not empty.
     */
    public val isEmpty: Boolean
        get() = selectedSearchId == null && items.isEmpty()
}

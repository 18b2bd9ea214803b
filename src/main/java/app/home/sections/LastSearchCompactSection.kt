/*
 * Immutable state for a home section of compact search entries, shaped like the sibling sections
 * but holding a PersistentList, so an update produces a new list instead of changing one another
 * holder still reads.
 */
package app.home.sections

import app.core.KeyboardCacheTimer
import resources.Resources
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.ItemListingSource
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * searchParamsHashCode starts at -1 until a caller supplies one; clickAction takes a HomeItem and
 * a location, not a CompactSearchWatch from items.
 */
data class LastSearchCompactSection(
    val titleResId: Int = Resources.STR_LATEST_SEARCH_IN,
    val headerClickAction: (() -> Unit)? = null,
    val viewMoreClickAction: (() -> Unit)? = null,
    val items: PersistentList<CompactSearchWatch> = persistentListOf(),
    val searchParamsHashCode: Int = -1,
    val source: ItemListingSource = ItemListingSource.UNKNOWN,
    val clickAction: ((HomeItem, ItemListingLocation) -> Unit)? = null,
    val location: UserLocation? = null,
    val ticker: KeyboardCacheTimer? = null,
    val isLoading: Boolean = false,
    val isInitialized: Boolean = false
)

/*
 * Immutable state for a home section listing items, where the nullable callbacks let the section
 * be shown without any handler attached.
 */
package app.home.sections

import app.core.KeyboardCacheTimer
import resources.Resources
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.ItemListingSource

/**
 * Every field has a default, so LastChanceSection() is valid on its own; isLoading and
 * isInitialized are separate flags, so both can be false before any load.
 */
data class LastChanceSection(
    val titleResId: Int = Resources.STR_LAST_CHANCE,
    val headerClickAction: (() -> Unit)? = null,
    val viewMoreClickAction: (() -> Unit)? = null,
    val items: List<HomeItem> = emptyList(),
    val source: ItemListingSource = ItemListingSource.UNKNOWN,
    val clickAction: ((HomeItem, ItemListingLocation) -> Unit)? = null,
    val location: UserLocation? = null,
    val ticker: KeyboardCacheTimer? = null,
    val isLoading: Boolean = false,
    val isInitialized: Boolean = false
)

/*
 * Bundles what a favorite-seller items section needs: items, listing source, optional user
 * location, a ticker and click callbacks.
 */
package app.home.sections

import app.core.KeyboardCacheTimer
import resources.ResourceIds
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.ItemListingSource

/**
 * Header and item click callbacks have no defaults; viewMoreClickAction is nullable but must still
 * be passed.
 */
data class FavoriteSellerItemsSection(
    val titleResId: Int = ResourceIds.defaultTitleResId,
    val headerClickAction: () -> Unit,
    val viewMoreClickAction: (() -> Unit)?,
    val items: List<Any>,
    val source: ItemListingSource,
    val clickAction: (Int, ItemListingSource) -> Unit,
    val location: UserLocation?,
    val ticker: KeyboardCacheTimer,
    val isLoading: Boolean = false,
    val isInitialized: Boolean = false,
)

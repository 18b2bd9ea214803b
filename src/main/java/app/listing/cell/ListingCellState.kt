/*
 * Bundles a listing's state with its source, tracking screen and layout flags, and derives from
 * them which badge the cell shows.
 */
package app.listing.cell

import app.analytics.TrackingScreen
import com.valdadex.valdadex.models.ItemListingSource

data class ListingCellState(
    val listingState: ItemListingState = ItemListingState(),
    val listingSource: ItemListingSource = ItemListingSource.UNKNOWN,
    val screenName: TrackingScreen = TrackingScreen.UNKNOWN,
    val nearMeLabel: String? = null,
    val usingGrid: Boolean = true,
    val isInitialized: Boolean = false,
    val isFavoriteButtonClickable: Boolean = true
) {
    /**
     * Recomputed on every read. The checks run in a fixed order and the first match wins: a
     * near-me label beats new, which beats free shipping. For example, a new item with free
     * shipping and no label gets BadgeKind.New.
     */
    val cellStyle: BadgeKind
        get() =
            when {
                nearMeLabel != null -> BadgeKind.Custom(nearMeLabel)
                listingState.isNew -> BadgeKind.New
                listingState.isFreeShipping -> BadgeKind.FreeShipping
                else -> BadgeKind.Default
            }
}

/*
 * Immutable state for a home section of nearby items, which adds location-permission flags and a
 * request callback to the usual header, view-more and item handlers.
 */
package app.home.sections

import resources.Resources
import com.valdadex.valdadex.models.ItemListingSource

/**
 * Because distance defaults to 0 and both location flags default to false, a fresh instance shows
 * no permission prompt until copy sets one.
 */
data class NearYouSection(
    val titleResId: Int = Resources.STR_ITEMS_NEAR_YOU,
    val headerClickAction: (() -> Unit)? = null,
    val viewMoreClickAction: (() -> Unit)? = null,
    val items: List<HomeItem> = emptyList(),
    val source: ItemListingSource = ItemListingSource.UNKNOWN,
    val itemClickAction: ((HomeItem, ItemListingLocation) -> Unit)? = null,
    val isLocationEnabled: Boolean = false,
    val showLocationPermissionPrompt: Boolean = false,
    val requestLocationPermissionAction: (() -> Unit)? = null,
    val locationText: String = "",
    val isLoading: Boolean = false,
    val isInitialized: Boolean = false,
    val distance: Int = 0
)

/*
 * Immutable bundle for one titled group of item listings with its header, optional view-more and
 * per-item click callbacks, plus listing source, location and timer.
 */
package app.home

import app.core.KeyboardCacheTimer
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing

/**
 * Equality compares the lambda fields by reference, so sections built with fresh lambdas never
 * compare equal.
 */
data class BrandSection(
    val title: String,
    val headerClickAction: () -> Unit,
    val viewMoreClickAction: (() -> Unit)?,
    val items: List<ItemListing>,
    val searchParamsHashCode: Int,
    val source: ItemListingSource,
    val clickAction: (Int, ItemListingSource) -> Unit,
    val location: UserLocation?,
    val ticker: KeyboardCacheTimer
)

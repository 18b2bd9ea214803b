/*
 * Bundles recommended listings with a click callback that takes the listing and its source, plus
 * an optional location and a ticker.
 */
package app.search

import app.core.KeyboardCacheTimer
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation

data class CategoryRecommendations(val recommendations: List<ItemListing> = emptyList(), val clickAction: (ItemListing, ItemListingSource) -> Unit, val location : UserLocation? = null, val ticker : KeyboardCacheTimer)

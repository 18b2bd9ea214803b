/*
 * Bundles the listings to show with the callback for a tapped listing and its source, an optional
 * user location and a countdown controller.
 */
package com.valdadex.valdadex.screens.results

import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.util.CountDownController

data class CategoryRecommendations(
        val recommendations: List<ItemListing> = emptyList(),
        val clickAction: (ItemListing, ItemListingSource) -> Unit,
        val location: UserLocation?,
        val ticker: CountDownController
)

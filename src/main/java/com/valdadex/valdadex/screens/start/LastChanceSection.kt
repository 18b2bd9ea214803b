/*
 * Groups a titled list of item listings with their source, a header callback, a per-item callback
 * that receives listing and source, an optional user location and a countdown controller.
 */
package com.valdadex.valdadex.screens.start

import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.util.CountDownController

data class LastChanceSection(
    val titleResId: Int,
    val headerClickAction: () -> Unit,
    val items: List<ItemListing>,
    val source: ItemListingSource,
    val clickAction: (listing: ItemListing, source: ItemListingSource) -> Unit,
    val location: UserLocation?,
    val ticker: CountDownController
) : StartSection()

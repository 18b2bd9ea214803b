/*
 * Holds what the start screen needs to draw a wishlist section: a title resource, callbacks for
 * header and item clicks, the listings with their source, an optional user location and a
 * countdown ticker.
 */
package com.valdadex.valdadex.screens.start

import androidx.annotation.StringRes

import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.util.CountDownController

data class WishlistSection(
    @StringRes val titleResId: Int,
    val headerClickAction: () -> Unit,
    val items: List<ItemListing>,
    val source: ItemListingSource,
    val clickAction: (ItemListing, ItemListingSource) -> Unit,
    val location: UserLocation?,
    val ticker: CountDownController
): StartSection()

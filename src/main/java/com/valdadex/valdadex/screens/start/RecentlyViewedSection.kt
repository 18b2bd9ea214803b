/*
 * Carries everything needed to draw the recently viewed section of the start page: a title
 * resource, the listings, their source, a click callback taking a listing and source, an optional
 * user location and a countdown controller.
 */
package com.valdadex.valdadex.screens.start

import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.util.CountDownController

data class RecentlyViewedSection(
  val titleResId: Int,
  val items: List<ItemListing>,
  val source: ItemListingSource,
  val clickAction: (ItemListing, ItemListingSource) -> Unit,
  val location: UserLocation?,
  val ticker: CountDownController,
) : StartSection()

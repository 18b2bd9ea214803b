/*
 * Holds two listing lists, one for last-chance and one for selected recommendations, sharing one
 * source, with header, tab and per-item callbacks, an optional location and a countdown
 * controller.
 */
package com.valdadex.valdadex.screens.start

import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.util.CountDownController

/**
 * Being a data class, equals also compares the lambda fields by reference, so identical data with
 * fresh lambdas is unequal.
 */
data class PicksForYouSection(
    val titleResId: Int,
    val headerClickAction: () -> Unit,
    val tabClickAction: (Int) -> Unit,
    val lastChanceRecommendationsItems: List<ItemListing>,
    val selectedRecommendationsItems: List<ItemListing>,
    val source: ItemListingSource,
    val clickAction: (listing: ItemListing, source: ItemListingSource) -> Unit,
    val location: UserLocation?,
    val ticker: CountDownController
) : StartSection()

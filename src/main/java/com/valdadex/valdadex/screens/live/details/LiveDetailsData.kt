/*
 * An immutable bundle for a live event details screen: the event, its state, the user location, a
 * countdown controller and a listing click callback. Because clickAction is a lambda, equality
 * compares it by reference.
 */
package com.valdadex.valdadex.screens.live.details

import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.live.LiveEvent
import com.valdadex.valdadex.models.live.LiveEventState
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.util.CountDownController

data class LiveDetailsData(
    val increment: Int = 0,
    val liveEvent: LiveEvent?,
    val state: LiveEventState = LiveEventState.UNKNOWN,
    val clickAction: (ItemListing, ItemListingSource) -> Unit,
    val location: UserLocation?,
    val ticker: CountDownController,
)

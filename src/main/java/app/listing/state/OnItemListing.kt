/*
 * Event carrying a loaded item listing and an optional, nullable publish result.
 */
package app.listing.state

import app.syi.edit.PublishSuccessResult
import com.valdadex.valdadex.models.item.ItemListing

data class OnItemListing(
    val itemListing: ItemListing,
    val publishSuccessResult: PublishSuccessResult?
) : ListingEvent()

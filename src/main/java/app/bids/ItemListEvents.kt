package app.bids

import com.valdadex.valdadex.models.item.ItemListing

/** Opens the listing (contact the seller from its page). */
data class OpenListingEvent(val itemListing: ItemListing) : ItemListEvent()

/** Opens the listing with this id (its bid history). */
data class OpenItemEvent(val itemListingId: Int) : ItemListEvent()

/*
 * Turns a listing interaction into ScreenEvent.FavoriteClick carrying the listing id, its
 * isFavourite value and the ItemListingSource, then sends it through onEvent.
 */
package app.dashboard

import app.home.sections.CompactListingData
import app.home.sections.ScreenEvent
import com.valdadex.valdadex.models.ItemListingSource

/**
 * Handles listing interactions.
 */
internal class ListingClickHandler(
    private val onEvent: (ScreenEvent) -> Unit
) : (CompactListingData, ItemListingSource) -> Unit {
    override fun invoke(listing: CompactListingData, source: ItemListingSource) =
        onListingClicked(listing, source)

    fun onListingClicked(listing: CompactListingData, source: ItemListingSource) {
        // isFavourite is sent as it is now, not flipped, so no toggling happens here.
        onEvent(ScreenEvent.FavoriteClick(listing.id, listing.isFavourite, source))
    }
}

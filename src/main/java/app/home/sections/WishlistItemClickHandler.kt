/*
 * Handles a wishlist item click by fetching the listing, logging an item_click analytics event for
 * the home wishlist, then emitting the click on itemClicks.
 */
package app.home.sections

import com.valdadex.valdadex.models.ItemListingSource
import app.analytics.TrackingScreen

class WishlistItemClickHandler(
    private val viewModel: StartPageViewModel,
    private val itemId: Int,
) {
    suspend fun run() {
        val item = viewModel.itemListingManager.fetchItemListing(itemId).item
        // If the fetch yields no item, neither the event nor the click is sent.
        item?.let { listing ->
            viewModel.valdadexAnalytics.trackEvent(
                name = "item_click",
                "source_screen" to TrackingScreen.HOME.value,
                "source_section" to ItemListingSource.WISHLIST.value,
                "item_id" to listing.id.toString(),
            )
            // The click pairs the fetched listing's id with the WISHLIST source.
            viewModel.itemClicks.emit(listing.id to ItemListingSource.WISHLIST)
        }
    }
}

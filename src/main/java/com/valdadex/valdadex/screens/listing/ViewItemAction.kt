/*
 * Toggles the listing's wishlist membership from the item view. A listing already marked favourite
 * is removed and any other listing is added; both calls pass the view-item screen, the given
 * source and the VIP origin.
 */
package com.valdadex.valdadex.screens.listing

import app.analytics.TrackingScreen
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing

class ViewItemAction(
    private val listing: ItemListing,
    private val viewModel: ItemListingViewModel,
    private val source: ItemListingSource,
) {
    suspend operator fun invoke() {
        with(viewModel.wishlistManager) {
            // The choice is based on the isFavourite value held in this listing object.
            if (listing.isFavourite) {
                removeFromWishlist(
                    id = listing.id,
                    source = source,
                    removedFromScreen = TrackingScreen.VIEW_ITEM,
                    origin = "VIP",
                )
            } else {
                addToWishlist(
                    id = listing.id,
                    source = source,
                    addedFromScreen = TrackingScreen.VIEW_ITEM,
                    origin = "VIP",
                )
            }
        }
    }
}

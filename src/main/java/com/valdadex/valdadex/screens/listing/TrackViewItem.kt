/*
 * Applies a wishlist toggle for one item through the view model's wishlist manager, tagged with
 * the view-item page source and screen.
 */
package com.valdadex.valdadex.screens.listing

import app.analytics.TrackingScreen
import app.home.ToggleWishlistItem
import com.valdadex.valdadex.models.ItemListingSource

class TrackViewItem(
    private val action: ToggleWishlistItem,
    private val viewModel: ItemListingViewModel,
    private val itemId: Int,
) {
    suspend fun run() {
        // True adds and false removes; both calls pass identical arguments, so only the manager
        // method differs.
        if (action.state) {
            viewModel.wishlistManager.addToWishlist(
                itemId = itemId,
                source = ItemListingSource.VIEW_ITEM_PAGE,
                screen = TrackingScreen.VIEW_ITEM,
                loginSource = "VIP",
            )
        } else {
            viewModel.wishlistManager.removeFromWishlist(
                itemId = itemId,
                source = ItemListingSource.VIEW_ITEM_PAGE,
                screen = TrackingScreen.VIEW_ITEM,
                loginSource = "VIP",
            )
        }
    }
}

/*
 * Calls the favourite-seller manager, with a different method depending on whether the listing's
 * seller is marked favourite.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing

class SellerFavouriteCheck(
    private val listing: ItemListing,
    private val viewModel: ItemListingViewModel,
) {
    suspend operator fun invoke() {
        // A null seller or a false flag fails this check, so either case takes the add branch.
        if (listing.seller?.isFavourite == true) {
            viewModel.favouriteSellerManager.getFavouriteSeller(listing.seller)
        } else {
            viewModel.favouriteSellerManager.addFavouriteSeller(listing.seller)
        }
    }
}

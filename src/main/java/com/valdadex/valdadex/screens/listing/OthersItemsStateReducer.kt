/*
 * Reducer that converts the listings of an endless items result into cell states, using the view
 * model's server time provider, and stores them as the others-also-looked-at list.
 */
package com.valdadex.valdadex.screens.listing

import app.listing.cell.ValdadexItemListingState
import cell.toListingState
import com.valdadex.valdadex.models.item.EndlessItems
import app.home.ItemListingState

class OthersItemsStateReducer(
    private val viewModel: ItemListingViewModel
) : (ItemListingState, EndlessItems) -> ItemListingState {

    override fun invoke(
        state: ItemListingState,
        endlessItems: EndlessItems
    ): ItemListingState {
        val list = endlessItems.itemListings
        // The source order is kept, and the result is empty when the input is empty or no listing
        // converts.
        val arrayList = ArrayList<ValdadexItemListingState>()
        for (itemListing in list) {
            // Listings that cannot be converted are skipped
            val listingState = toListingState(
                itemListing,
                viewModel.serverTimeProvider
            )
            if (listingState != null) {
                arrayList.add(listingState)
            }
        }
        // The previous list is replaced, not extended, and no other field changes.
        return state.copy(
            othersAlsoLookedAtItemListings = arrayList
        )
    }
}

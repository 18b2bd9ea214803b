/*
 * Reducer that replaces only the state's recentlyViewedWrapper. The view model builds the new
 * wrapper from the visibility flag and the listings captured when the reducer was created.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import app.home.ItemListingState

class WatchVisibilityStateReducer(
    private val viewModel: ItemListingViewModel,
    private val visible: Boolean,
    private val items: List<ItemListing>
) : (ItemListingState) -> ItemListingState {

    override fun invoke(state: ItemListingState): ItemListingState {
        // Every other field of the state is kept by copy.
        return state.copy(
            recentlyViewedWrapper = viewModel.buildRecentlyViewedWrapper(
                visible,
                items
            )
        )
    }
}

/*
 * Reducer that takes a page of endless recommendations into the listing screen state. It replaces
 * the recommendation items and stores the next-page marker, and leaves the other recommendation
 * fields as they were.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.EndlessItems
import app.home.ItemListingState
import itemlisting.toListingState

class EndlessItemsUpdate(
    private val viewModel: ItemListingViewModel,
) : (ItemListingState, EndlessItems) -> ItemListingState {
    override operator fun invoke(state: ItemListingState, itemListings: EndlessItems) = state.copy(
        endlessRecommendationsData = state.endlessRecommendationsData.copy(
            items = itemListings.itemListings.mapNotNull {
                it.toListingState(viewModel.serverTimeProvider)
            },
        ),
        endlessRecommendationsNextPage = itemListings.nextPage,
    )
}

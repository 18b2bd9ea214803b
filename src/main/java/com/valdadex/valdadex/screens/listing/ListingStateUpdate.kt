/*
 * Reducer that puts the given listing into the state as loaded UI data and sets isLoaded in the
 * same copy.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import app.core.UiState
import app.home.ItemListingState

class ListingStateUpdate(
    private val listing: ItemListing,
) : (ItemListingState) -> ItemListingState {
    override operator fun invoke(state: ItemListingState) =
        state.copy(itemListing = UiState.Loaded(listing), isLoaded = true)
}

/*
 * Reducer built with a fetched listing; applying it sets the state's itemListing to a successful
 * load holding that listing.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.Loadable

/**
 * Reducer for item listing state
 */
internal class ItemListingStateReducer(
    private val listing: ItemListing
) : (ItemListingState) -> ItemListingState {
    override fun invoke(setState: ItemListingState): ItemListingState {
        return setState.copy(
            itemListing = Loadable.Success(listing)
        )
    }
}

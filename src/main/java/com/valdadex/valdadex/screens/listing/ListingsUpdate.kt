/*
 * Reducer that replaces the more-from-brand section with what the view model builds from the brand
 * name, which may be null, the search hash and the fetched listings.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import app.home.ItemListingState

class ListingsUpdate(
    private val viewModel: ItemListingViewModel,
    private val brandDisplayName: String?,
    private val searchHash: Int,
) : (ItemListingState, List<ItemListing>) -> ItemListingState {
    override operator fun invoke(state: ItemListingState, listings: List<ItemListing>) =
        state.copy(moreFromBrand = viewModel.buildMoreFromBrand(brandDisplayName, searchHash, listings))
}

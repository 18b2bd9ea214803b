/*
 * Maps each batch of endless items into similarListings, replacing the previous list rather than
 * appending to it.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState
import app.listing.cell.toListingState
import com.valdadex.valdadex.models.item.EndlessItems

class SimilarItemsCollector(
    private val viewModel: ItemListingViewModel,
) : (ItemListingState, EndlessItems) -> ItemListingState {
    override fun invoke(state: ItemListingState, items: EndlessItems): ItemListingState {
        return reduceSimilarItems(state, items)
    }

    fun reduceSimilarItems(state: ItemListingState, items: EndlessItems): ItemListingState {
        // Listings that toListingState maps to null are dropped, so the result may be shorter than
        // the input.
        val all = items.itemListings.mapNotNull { listing ->
            toListingState(listing, viewModel.getServerTime())
        }

        return state.copy(
            similarListings = all
        )
    }
}

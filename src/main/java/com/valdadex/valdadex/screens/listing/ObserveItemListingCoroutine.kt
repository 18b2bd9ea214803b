/*
 * Watches the state's itemListing, skips values whose data is null, and for each loaded listing
 * saves it, then loads its lower price; suspends until the flow ends.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Observe item listing coroutine
 */
internal class ObserveItemListingCoroutine(
    private val viewModel: ItemListingViewModel
) {
    suspend operator fun invoke() {
        viewModel.selectFlow(ItemListingState::itemListing)
            .mapNotNull { it.data }
            .onEach { listing ->
                viewModel.saveListing(listing)
                viewModel.loadLowerPriceFor(listing)
            }
            .collect()
    }
}

/*
 * For each item listing id the state flow emits, triggers the recently viewed, search, similar
 * campaign and others loads, and suspends until the flow ends.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Item listing id observer
 */
internal class ItemListingIdObserver(
    private val viewModel: ItemListingViewModel
) {
    suspend operator fun invoke() {
        viewModel.selectFlow(ItemListingState::itemListingId)
            .onEach { itemId ->
                viewModel.loadRecentlyViewed(itemId)
                viewModel.loadSearch(itemId)
                viewModel.loadSimilarCampaign(itemId)
                viewModel.loadOthers(itemId)
                // Reads the current state at each emission, so the endless recommendations load
                // runs only while hasMore is true.
                if (viewModel.state.endlessRecommendationsData.hasMore) {
                    viewModel.loadEndless(itemId)
                }
            }
            .collect()
    }
}

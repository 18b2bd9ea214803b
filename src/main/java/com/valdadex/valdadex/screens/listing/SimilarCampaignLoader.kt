/*
 * Loads similar-campaign items through the view model's repository and lets the view model collect
 * them into state.
 */
package com.valdadex.valdadex.screens.listing

class SimilarCampaignLoader(
    private val viewModel: ItemListingViewModel,
    private val campaignId: Int,
) {
    suspend fun run() {
        // The key embeds the campaign id, so for example 42 gives similar_campaign_42.
        val endlessItemsFlow = viewModel.endlessItemsRepository
            .getEndlessItems("similar_campaign_$campaignId")

        viewModel.collectAndSetState(endlessItemsFlow, SimilarItemsCollector(viewModel))
    }
}

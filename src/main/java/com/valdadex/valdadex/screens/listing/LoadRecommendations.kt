/*
 * Fetches endless recommendations for a brand and the current listing's category, then has the
 * view model collect them and apply EndlessItemsUpdate to the state.
 */
package com.valdadex.valdadex.screens.listing

class LoadRecommendations(
    private val viewModel: ItemListingViewModel,
    private val brandId: Int,
) {
    suspend operator fun invoke() {
        // Null if no listing is loaded or it has no category; it is passed on unchanged.
        val categoryId = viewModel.state.listing?.category?.categoryId
        val recommendations = viewModel.recommendationsRepository.getEndlessRecommendations(brandId, categoryId)
        viewModel.collectAndSetState(recommendations, EndlessItemsUpdate(viewModel))
    }
}

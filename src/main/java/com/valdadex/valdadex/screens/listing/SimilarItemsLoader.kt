/*
 * Loads the similar-items section: it requests endless items under a key built from the item id
 * and applies them to state with SimilarItemsStateReducer.
 */
package com.valdadex.valdadex.screens.listing

class SimilarItemsLoader(
    private val viewModel: ItemListingViewModel,
    private val itemId: Int
) {
    suspend fun load() {
        this.viewModel.collectAndSetState(
            this.viewModel.endlessItemsRepository.getEndlessItems(
                "similar_" + itemId
            ),
            SimilarItemsStateReducer(viewModel)
        )
    }
}

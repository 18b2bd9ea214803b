/*
 * Loads the others-also-looked-at section: it requests endless items under a key built from the
 * item id and applies them to state with OthersItemsStateReducer.
 */
package com.valdadex.valdadex.screens.listing

class OthersAlsoLookedAtLoader(
    private val viewModel: ItemListingViewModel,
    private val itemId: Int
) {

    suspend fun load() {
        this.viewModel.collectAndSetState(
            this.viewModel.endlessItemsRepository.getEndlessItems(
                "others_also_looked_at_" + itemId
            ),
            OthersItemsStateReducer(this.viewModel)
        )
    }
}

/*
 * Reducer that replaces only the state's startPage with a wrapper built by the view model from an
 * Int and a list given as a pair; copy keeps every other field.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

class ListingPairStateReducer(
    private val viewModel: ItemListingViewModel
) : (ItemListingState, Pair<Int, List<Any?>>) -> ItemListingState {

    override fun invoke(
        state: ItemListingState,
        pair: Pair<Int, List<Any?>>
    ): ItemListingState {
        return state.copy(
            startPage = viewModel.buildStartPageWrapper(
                pair.first,
                pair.second
            )
        )
    }
}

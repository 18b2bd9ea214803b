/*
 * Returns a copy of the state with isReady set to true; ClearAllFlagsReducer sets it back to
 * false.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object MarkReadyReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        return state.copy(isReady = true)
    }
}

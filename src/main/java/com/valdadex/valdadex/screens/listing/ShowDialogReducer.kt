/*
 * Stateless reducer whose invoke forwards to reduce; its result matches ClearDialogReducer's, with
 * itemListing replaced by a new Idle value.
 */
package com.valdadex.valdadex.screens.listing

import app.core.UiState
import app.home.ItemListingState

/**
 * Sets the item listing to [UiState.Idle].
 */
object ShowDialogReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        return state.copy(
            itemListing = UiState.Idle()
        )
    }
}

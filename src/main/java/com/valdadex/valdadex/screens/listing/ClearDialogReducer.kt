/*
 * Stateless reducer usable as a plain function: invoke forwards to reduce, which puts a freshly
 * created Idle value in itemListing whatever it held before.
 */
package com.valdadex.valdadex.screens.listing

import app.core.UiState
import app.home.ItemListingState

/**
 * Resets the item listing to [UiState.Idle].
 */
object ClearDialogReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        return state.copy(itemListing = UiState.Idle())
    }
}

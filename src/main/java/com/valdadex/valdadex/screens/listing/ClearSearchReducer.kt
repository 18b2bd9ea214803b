package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object ClearSearchReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    /**
     * Clears the error flag after a draft was saved successfully.
     */
    fun reduce(state: ItemListingState): ItemListingState {
        // Only hasError changes. Every other field is carried over unchanged.
        return state.copy(
            hasError = false,
        )
    }
}

package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object ResetSearchStateReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    /**
     * Clears the error flag after a failed draft save.
     */
    fun reduce(state: ItemListingState): ItemListingState {
        // Has the same effect as ClearSearchReducer. Only hasError changes.
        return state.copy(
            hasError = false,
        )
    }
}

/*
 * Returns a copy of the state with hasError set to true; ClearSearchReducer and
 * ResetSearchStateReducer clear it again.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object MarkErrorReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        return state.copy(hasError = true)
    }
}

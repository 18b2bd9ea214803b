/*
 * Stateless singleton reducer that copies the listing state with isLoading set true.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

/**
 * Reducer for loading state
 */
internal object LoadingStateReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(setState: ItemListingState): ItemListingState {
        return setState.copy(isLoading = true)
    }
}

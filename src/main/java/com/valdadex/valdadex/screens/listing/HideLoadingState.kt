/*
 * Stateless reducer that clears the loading flag; ShowLoadingState sets it.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object HideLoadingState : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState) = state.copy(isLoading = false)
}

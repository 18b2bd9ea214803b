/*
 * Stateless reducer that sets the loading flag; HideLoadingState clears it.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object ShowLoadingState : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState) = state.copy(isLoading = true)
}

/*
 * Copies the listing state with isLoading false; ReuseSimilarDraftCoroutine applies it after a
 * successful draft.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

internal class ClearDraftStateReducer() : (ItemListingState) -> ItemListingState {
    override fun invoke(setState: ItemListingState): ItemListingState {
        return setState.copy(isLoading = false)
    }
}

/*
 * Copies the listing state with isLoading false; ReuseSimilarDraftCoroutine applies it after a
 * failed draft.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

internal class ClearDraftErrorReducer() : (ItemListingState) -> ItemListingState {
    override fun invoke(setState: ItemListingState): ItemListingState {
        return setState.copy(isLoading = false)
    }
}

/*
 * Records the current epoch time in milliseconds as lastSimilarCampaignFetch; ResetLoadingReducer
 * writes 0 to the same field.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object MarkTimeReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        return state.copy(
            lastSimilarCampaignFetch = System.currentTimeMillis()
        )
    }
}

/*
 * Marks the recommendation section as fetched: lastFetch gets the current epoch milliseconds and
 * isLoading returns to false, undoing the flag DetailsStateReducer sets, while other section
 * fields are kept.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object TimestampReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        return state.copy(
            endlessRecommendationsData = state.endlessRecommendationsData.copy(
                lastFetch = System.currentTimeMillis(),
                isLoading = false,
            )
        )
    }
}

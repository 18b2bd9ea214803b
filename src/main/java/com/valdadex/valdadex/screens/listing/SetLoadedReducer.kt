/*
 * Does the work of ZeroTimeReducer and ClearRefreshingReducer in one copy, setting clockTime to 0
 * and isRefreshing to false together.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object SetLoadedReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        return state.copy(
            clockTime = 0L,
            isRefreshing = false
        )
    }
}

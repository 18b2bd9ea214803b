/*
 * Stamps clockTime with the current wall-clock time in epoch milliseconds; ZeroTimeReducer and
 * SetLoadedReducer reset it to 0.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object ClockReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        return state.copy(
            clockTime = System.currentTimeMillis()
        )
    }
}

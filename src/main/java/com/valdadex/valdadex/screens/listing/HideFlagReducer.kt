/*
 * Returns a copy of the state with isFlagShown set to false, undoing ShowFlagReducer; invoke
 * simply delegates to reduce.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

object HideFlagReducer : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        return state.copy(
            isFlagShown = false
        )
    }
}

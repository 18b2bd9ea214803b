/*
 * Returns a copy of the state with the given player appended to the end of its video player list.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState
import app.media.Player

class AppendItemReducer(
    private val player: Player,
) : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        // Copy first so the incoming list is not mutated.
        val players = state.videoPlayers.toMutableList()
        players.add(player)
        return state.copy(
            videoPlayers = players
        )
    }
}

/*
 * Exposes one getter that reads isActionBlocker from an ItemListingState without changing it.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

/**
 * Property accessor for ItemListingState.isActionBlocker
 */
internal object ActionBlockerProperty {
    fun get(state: ItemListingState): Boolean = state.isActionBlocker
}

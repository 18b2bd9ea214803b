/*
 * Reads the listing id from an ItemListingState through a plain getter.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

/**
 * Property accessor for ItemListingState.itemListingId
 */
internal object ItemListingIdProperty {
    fun get(state: ItemListingState): Int = state.itemListingId
}

/*
 * Forwards each shared listing event to the view model's onItemListingSharedEvent, adding no logic
 * of its own.
 */
package com.valdadex.valdadex.screens.listing

import app.core2.ItemListingSharedEvent

/**
 * Item listing shared event handler
 */
internal class ItemListingSharedEventHandler(
    private val viewModel: ItemListingViewModel
) {
    suspend fun handleSharedEvent(
        event: ItemListingSharedEvent
    ) {
        viewModel.onItemListingSharedEvent(event)
    }
}

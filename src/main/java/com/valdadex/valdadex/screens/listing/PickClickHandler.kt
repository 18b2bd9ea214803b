/*
 * Click handler for picks-for-you items: it emits an event to open the tapped listing with its
 * source, then logs an item-click analytics event.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.ItemListingSource

class PickClickHandler(
    private val viewModel: ItemListingViewModel,
) : (Int, ItemListingSource) -> Unit {
    override operator fun invoke(id: Int, source: ItemListingSource) {
        viewModel.emitEventWrapper(ListingAction.OpenListing(id, source))
        viewModel.valdadexAnalytics.logEvent(
            "start_page_picks_for_you",
            "action" to "item_click",
        )
    }
}

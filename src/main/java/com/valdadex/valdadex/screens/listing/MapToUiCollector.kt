/*
 * Converts each emitted list of listings into UI cell states using the view model's server time
 * provider, then forwards the list. Listings that convert to null are dropped, so the output can
 * be shorter than the input.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import app.listing.cell.ValdadexItemListingState
import itemlisting.toListingState
import kotlinx.coroutines.flow.FlowCollector

class MapToUiCollector(
    private val collector: FlowCollector<List<ValdadexItemListingState>>,
    private val viewModel: ItemListingViewModel,
) : FlowCollector<List<ItemListing>> {
    override suspend fun emit(data: List<ItemListing>) {
        collector.emit(data.mapNotNull {
            it.toListingState(viewModel.serverTimeProvider)
        })
    }
}

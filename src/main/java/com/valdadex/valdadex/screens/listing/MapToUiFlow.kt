/*
 * Flow wrapper that maps every emission to UI cell states by collecting the source through
 * MapToUiCollector. Nothing is cached, and each collect call collects the source again.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import app.listing.cell.ValdadexItemListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapToUiFlow(
    private val flow: Flow<List<ItemListing>>,
    private val viewModel: ItemListingViewModel,
) : Flow<List<ValdadexItemListingState>> {
    override suspend fun collect(collector: FlowCollector<List<ValdadexItemListingState>>) {
        flow.collect(MapToUiCollector(collector, viewModel))
    }
}

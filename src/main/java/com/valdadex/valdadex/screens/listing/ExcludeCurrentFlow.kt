/*
 * Flow wrapper that collects the source flow through ExcludeCurrentCollector, so the current
 * listing is filtered out of every emission; each collect call starts the source again.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExcludeCurrentFlow(
    private val flow: Flow<List<ItemListing>>,
    private val listingId: Int,
) : Flow<List<ItemListing>> {
    override suspend fun collect(collector: FlowCollector<List<ItemListing>>) {
        flow.collect(ExcludeCurrentCollector(collector, listingId))
    }
}

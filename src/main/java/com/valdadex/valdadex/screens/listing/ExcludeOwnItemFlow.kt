/*
 * Wraps an upstream flow of listing lists so that collecting it gives the same lists with the
 * listing matching itemId removed.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExcludeOwnItemFlow(
    private val flow: Flow<List<ItemListing>>,
    private val itemId: Int
) : Flow<List<ItemListing>> {

    override suspend fun collect(collector: FlowCollector<List<ItemListing>>) {
        // Each collect call collects the upstream again, through a new filtering collector.
        flow.collect(ExcludeOwnItemCollector(collector, itemId))
    }

}

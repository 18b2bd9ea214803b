/*
 * Wraps a downstream collector so that each emitted list reaches it without the listing whose id
 * equals listingId; a list left empty is still forwarded.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.FlowCollector

class ExcludeCurrentCollector(
    private val collector: FlowCollector<List<ItemListing>>,
    private val listingId: Int,
) : FlowCollector<List<ItemListing>> {
    override suspend fun emit(data: List<ItemListing>) {
        collector.emit(data.filterNot { it.id == listingId })
    }
}

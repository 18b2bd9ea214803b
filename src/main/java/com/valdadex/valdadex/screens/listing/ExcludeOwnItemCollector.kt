/*
 * Removes one listing from every list that passes through a flow: each emitted list is copied
 * without the entries whose id matches, then handed to the wrapped downstream collector.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted list without the listing whose id is [itemId].
 */
class ExcludeOwnItemCollector(
    private val collector: FlowCollector<List<ItemListing>>,
    private val itemId: Int
) : FlowCollector<List<ItemListing>> {

    override suspend fun emit(itemListings: List<ItemListing>) {
        // A new list is emitted even when nothing matched or the input is empty, so downstream
        // gets one emission per upstream emission, in the same order.
        val arrayList = ArrayList<ItemListing>()
        for (obj in itemListings) {
            if (obj.id != this.itemId) {
                arrayList.add(obj)
            }
        }
        this.collector.emit(arrayList)
    }
}

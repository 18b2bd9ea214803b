/*
 * Receives Bid values from a flow and passes each one, in the order it arrives, to the activity's
 * onBidReceivedBridge.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.Bid

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<Bid> that hands each collected bid to the activity.
 */
internal class BidCollector(private val activity: ItemListingActivity) : FlowCollector<Bid> {
    override suspend fun emit(value: Bid) {
        collectBid(value)
    }

    /**
     * Because this is a suspend call, the flow cannot emit the next bid until the handler returns.
     */
    private suspend fun collectBid(bid: Bid) {
        ItemListingActivity.onBidReceivedBridge(activity, bid)
    }
}

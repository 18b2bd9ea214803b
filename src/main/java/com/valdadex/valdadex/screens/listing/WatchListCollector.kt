/*
 * Collector that turns each list of listings into a state update. The update rebuilds the
 * recently-viewed wrapper from that list and the login status.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.FlowCollector

class WatchListCollector(
    private val viewModel: ItemListingViewModel
) : FlowCollector<List<ItemListing>> {

    override suspend fun emit(itemListings: List<ItemListing>) {
        // Login status is read again on every emission, so a change in login shows up with the
        // next list.
        val visible = this.viewModel.accountManager.isLoggedIn()
        this.viewModel.setState(
            WatchVisibilityStateReducer(
                this.viewModel,
                visible,
                itemListings
            )
        )
    }
}

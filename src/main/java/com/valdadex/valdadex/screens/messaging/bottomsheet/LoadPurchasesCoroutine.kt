/*
 * Starts polling, then keeps ChatState's purchase details in step with the listing's purchases,
 * using the first order of each emission.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.models.item.ItemListing

internal class LoadPurchasesCoroutine(
    private val listing: ItemListing?,
    private val listingId: Long?,
    private val viewModel: MessagingBottomSheetViewModel
) {
    suspend operator fun invoke() {
        // A null listing returns before polling starts.
        val listing = listing ?: return
        val id = listing.id

        // Polling uses the separate listingId argument, while the purchase query and the reducer
        // use listing.id.
        viewModel.startPollingStatic(listingId ?: -1L)

        // load purchases
        val purchasesFlow = viewModel.purchaseRepository.observePurchasesForItem(id)
        viewModel.collectAndSetState(
            MappedFirstItemFlow(purchasesFlow),
            BuildPurchaseStateReducer(viewModel, id)
        )
    }
}

/*
 * Applies a loaded listing to the bottom sheet's chat state by passing a BuildListingStateReducer
 * to the view model's setState.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.models.item.ItemListing

internal class ApplyListingCoroutine(
    private val listing: ItemListing?,
    private val viewModel: MessagingBottomSheetViewModel
) {

    suspend operator fun invoke() {
        // A null listing returns here without changing state.
        val validListing = listing ?: return
        val purchase = validListing.transaction
        viewModel.setState(
            BuildListingStateReducer(
                validListing,
                viewModel,
                purchase
            )
        )
    }
}

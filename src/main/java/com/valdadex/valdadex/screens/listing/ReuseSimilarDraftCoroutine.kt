/*
 * Asks the sales manager to build a SIMILAR reuse draft from the listing, then in the callback
 * emits either an open-sell-similar action or an error dropdown and clears the loading state.
 */
package com.valdadex.valdadex.screens.listing

import androidx.lifecycle.viewModelScope
import app.resources2.ResourceIds2
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing

internal class ReuseSimilarDraftCoroutine(
    private val viewModel: ItemListingViewModel,
    private val listing: ItemListing
) {
    suspend operator fun invoke() {
        val userSalesManager = viewModel.userSalesManager
        userSalesManager.createDraftFromItemWithCallback(
            listing = listing,
            reuseType = ListingDraft.ReuseType.SIMILAR
        ) { success, _, message, draft ->
            if (success) {
                // A success with no draft still clears loading but opens nothing.
                if (draft != null) {
                    viewModel.emitEvent(
                        ListingAction.OpenSellSimilar(draft = draft)
                    )
                }
                // Loading is cleared in both branches, so the screen does not stay busy after the
                // callback.
                viewModel.launchSetState(
                    viewModel.viewModelScope,
                    ClearDraftStateReducer()
                )
            } else {
                // The title comes from resources; the message is whatever the sales manager passed
                // to the callback.
                viewModel.emitEvent(
                    ListingAction.ShowErrorDropdown(
                        title = viewModel.resourceProvider.getString(ResourceIds2.errorTitle),
                        message = message
                    )
                )
                viewModel.launchSetState(
                    viewModel.viewModelScope,
                    ClearDraftErrorReducer()
                )
            }
        }
    }
}

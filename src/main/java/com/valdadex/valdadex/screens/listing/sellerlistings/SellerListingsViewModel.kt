/*
 * Holds the seller listings screen state, seeded from saved navigation arguments with -1 or false
 * when a key is absent. Init starts two coroutines: one loads the seller profile and one collects
 * the seller's listings, each folding results into state. Tap handlers post one-shot events for
 * the screen to observe.
 */
package com.valdadex.valdadex.screens.listing.sellerlistings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.repositories.UserRepository
import com.valdadex.valdadex.models.item.ItemListing
import base.ReduxViewModel
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SellerListingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
): ReduxViewModel<SellerListingsState>(SellerListingsState(
    sellerId = savedStateHandle.get("KEY_USER_ID") ?: -1,
    isPreview = savedStateHandle.get("KEY_IS_PREVIEW") ?: false,
    itemListingId = savedStateHandle.get("KEY_ITEM_LISTING_ID") ?: -1
)) {

    val openSellerProfile = SingleLiveEvent<Boolean>()
    val openSellerItem = SingleLiveEvent<ItemListing>()

    init {
        // fetch seller
        viewModelScope.launch {
            val sellerId = currentState().sellerId
            // A missing id defaults to -1, so no profile request is made.
            if (sellerId > 0) {
                val userFlow = userRepository.getUserProfile(sellerId)
                // Keeps only the first user emitted; an empty list sets seller to null.
                collectAndSetState(userFlow) { users ->
                    copy(seller = users.firstOrNull())
                }
            }
        }

        // fetch seller listings
        viewModelScope.launch {
            // Repeated identical emissions are dropped, and emissions whose get() returns null are
            // skipped.
            val listingsFlow = userRepository.fetchUserListings(currentState().sellerId, 10)
                .distinctUntilChanged()
                .mapNotNull { it.get() }

            // Only the page's items are kept in state.
            collectAndSetState(listingsFlow) { pagedList ->
                copy(sellerListings = pagedList.items)
            }
        }
    }

    fun openSellerProfile() {
        // Sends the preview flag so the observer knows which mode the screen is in.
        openSellerProfile.postValue(currentState().isPreview)
    }

    fun openSellerItem(itemListing: ItemListing) {
        openSellerItem.postValue(itemListing)
    }

    companion object {
        const val TAG = "VIP_SELLER_CARD"
    }
}

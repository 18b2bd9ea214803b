/*
 * Holds the state behind a seller card: the seller's profile, the listing being viewed and a page
 * of the seller's listings, all driven by ids and a preview flag read from saved state when the
 * view model is built. The seller profile loads whenever a positive user id is present. Outside
 * preview, the listing and the seller's listings are collected from repository flows into state.
 * In preview with causes enabled, the listing is built once from the active draft. User actions
 * read the resulting state and answer through one-shot events that the screen observes.
 */
package com.valdadex.valdadex.screens.listing.sellercard

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.repositories.ItemListingRepository
import com.valdadex.valdadex.data.repositories.UserRepository
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.managers.FavouriteSellerManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import base.ReduxViewModel
import com.valdadex.valdadex.screens.cause.CauseConfiguration
import com.valdadex.valdadex.syi.drafts.DraftRepository
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The starting state's isPreview comes from the KEY_IS_PREVIEW argument and is false when that
 * argument is absent.
 */
class SellerCardViewModel @Inject constructor(
    private val itemListingRepository: ItemListingRepository,
    private val userRepository: UserRepository,
    private val configurationManager: ConfigurationManager,
    private val accountManager: AccountManager,
    private val draftRepository: DraftRepository,
    causesConfiguration: CauseConfiguration,
    savedStateHandle: SavedStateHandle
) : ReduxViewModel<SellerCardState>(SellerCardState(isPreview = savedStateHandle.get<Boolean>("KEY_IS_PREVIEW")?:false)) {


    val openLoginDialog = SingleLiveEvent<Int>()

    val openAskSellerDialog = SingleVoidLiveEvent()
    val openOldAskSellerDialog = SingleVoidLiveEvent()

    init {
        // A missing user id becomes -1, and only positive ids start the profile load, so seller
        // stays unset otherwise.
        val userId = savedStateHandle.get<Int>("KEY_USER_ID") ?: -1
        viewModelScope.launch {
            if (userId > 0) {
                val userProfile = userRepository.getUserProfile(userId)
                // Each emission stores the list's first user, or null for an empty list, and adds
                // one to sellerIncrement, which counts emissions.
                collectAndSetState(userProfile) { user ->
                    copy(seller = user.firstOrNull(), sellerIncrement = sellerIncrement + 1)
                }
            }
        }


        val itemListingId = savedStateHandle.get<Int>("KEY_ITEM_LISTING_ID") ?: -1
        val isPreview = currentState().isPreview
        if(!isPreview){
            viewModelScope.launch {
                if (itemListingId > 0 ) {
                    val itemListing= itemListingRepository.getItemListing(itemListingId)
                    collectAndSetState(itemListing){ listings->
                        copy(itemListing = listings.firstOrNull(),itemListingIncrement=itemListingIncrement+1)
                    }
                }
            }
            viewModelScope.launch {
                // Up to FETCH_AMOUNT is passed as the amount. Equal consecutive emissions are
                // dropped, and emissions whose get() is null are skipped, so pagedList keeps its
                // last value.
                val itemListings = userRepository.fetchUserListings(userId,FETCH_AMOUNT).distinctUntilChanged().mapNotNull { it.get() }
                collectAndSetState(itemListings) { listings->
                    copy(pagedList=listings)
                }
            }
        }else{
            // With causes disabled, preview loads no listing and itemListing stays null.
            if(isPreview && causesConfiguration.isCausesEnabled){
                // In preview the listing is built from the active draft
                viewModelScope.launch {
                    // Only the first draft emission is used; if the flow ends without one, null is
                    // passed to fromDraftListing.
                    val listing=draftRepository.getActive().firstOrNull()
                    val itemListing=ItemListing.fromDraftListing(listing, false, false)
                    setState { copy(itemListing = itemListing, itemListingIncrement = itemListingIncrement + 1) }
                }
            }
        }


    }

    companion object {
        const val FETCH_AMOUNT = 6
        const val TAG = "VIP_SELLER_CARD"
    }

    /**
     * Returns true after posting resultAction to openLoginDialog when nobody is logged in, so the
     * caller can hold the action; false means the caller may proceed.
     */
    fun showLogin(resultAction : Int): Boolean {

        if (!accountManager.isLoggedIn) {
            openLoginDialog.postValue(resultAction)
            return true
        }
        return false
    }

    fun toggleFavoriteSeller(){
        // Failures are only logged and leave the state unchanged.
        val callback = User.Callback { success, errorCode, errorMessage, _ ->
            if (!success){
                Log.e("SELLER_CARD_FRAGMENT", errorCode.toString() + ", " + errorMessage)
            }
        }

        // The seller is read from the loaded listing, not from the seller state. When it is null,
        // the else branch passes null to saveFavouriteSeller.
        val seller = currentState().itemListing?.seller
        if (seller != null && seller.isFavourite) {
            FavouriteSellerManager.getInstance().removeFavouriteSeller(seller, callback)
        } else {
            FavouriteSellerManager.getInstance().saveFavouriteSeller(seller, callback)
        }
    }

    fun openAskSeller(){
        // The new dialog needs both a seller who takes part in messaging and the MessagingUI
        // feature; a missing listing or seller falls back to the old dialog.
        if((currentState().itemListing?.seller?.messagingParticipates==true) && configurationManager.isFeatureEnabled(ConfigurationManager.Feature.MessagingUI)) {
            openAskSellerDialog.postValue(true)
        }else{
            openOldAskSellerDialog.postValue(true)
        }

    }

}

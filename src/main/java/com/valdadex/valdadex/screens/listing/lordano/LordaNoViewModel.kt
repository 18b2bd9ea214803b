/*
 * Drives a bottom sheet that buys one item listing. On creation it reads the listing id from saved
 * state and loads the listing through the data source. A Realm change listener then keeps that
 * listing in the UI state, and the sheet dismisses at once when the id is missing or not positive.
 * Confirming posts the purchase and turns the returned string into an error event, a null result
 * or a URL result. The listener added in init is removed in onCleared.
 */
package com.valdadex.valdadex.screens.listing.lordano

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyRequestData
import com.valdadex.valdadex.screens.listing.lordano.entities.GoogleAnalyticsData
import com.valdadex.valdadex.screens.listing.lordano.repository.LordaNoDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import io.realm.RealmChangeListener
import javax.inject.Inject
import kotlinx.coroutines.launch

class LordaNoViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val repository: LordaNoDataSource
) : BaseBottomSheetViewModel<LordaNoState>(LordaNoState()) {

    /**
     * Carries the payment URL, or null when the repository reports the item has ended.
     */
    val resultEvent = SingleLiveEvent<String?>()
    val errorEvent = SingleVoidLiveEvent()

    /**
     * Runs on each Realm change of the loaded listing and copies it into the state, which is where
     * onConfirm later reads the id from.
     */
    private val listener = RealmChangeListener<ItemListing> { itemListing ->
        viewModelScope.launchSetState { copy(itemListing = itemListing) }
    }
    private var itemListing: ItemListing? = null

    init {
        val itemListingId = stateHandle.get<Int>("ARG_ID") ?: 0
        if (itemListingId > 0) {
            itemListing = repository.getItemListing(itemListingId)
            itemListing?.addChangeListener(listener)

        } else {
            dismissEvent.call()
        }
    }

    override fun onCleared() {
        super.onCleared()

        itemListing?.removeChangeListener(listener)
    }

    override fun onConfirm() {
        viewModelScope.launch {
            launchSetState { copy(loading = true) }
            // Falls back to 0 when the state holds no listing yet.
            val itemListingId = currentState().itemListing?.id ?: 0
            val requestData = BuyRequestData(GoogleAnalyticsData(AnalyticsManager.gAClientId, null, null))
            when (val url = repository.buyItemListing(itemListingId, requestData)) {
                // Only a failure resets loading, so the user can retry; the other outcomes
                // leave it set.
                null -> {
                    errorEvent.call()
                    launchSetState { copy(loading = false) }
                }
                "" -> {
                    resultEvent.value = null
                }
                else -> {
                    resultEvent.value = url
                }
            }
        }
    }

}

/*
 * Loads the listing named by the sheet's id argument and copies the success flag into state. A
 * missing id, or any id of zero or less, fires dismissEvent instead of loading. onConfirm emits
 * confirmEvent only when the state says success and dismisses otherwise. onCleared detaches the
 * change listener.
 */
package com.valdadex.valdadex.screens.listing.lordano.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.dao.ItemListingDao
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import io.realm.RealmChangeListener
import javax.inject.Inject

class LordaNoResultViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    repository: ItemListingDao
) : BaseBottomSheetViewModel<LordaNoResultState>(
    LordaNoResultState()
) {

    val confirmEvent = SingleVoidLiveEvent()

    private var itemListing: ItemListing? = null
    /**
     * Copies the Realm object into state each time it changes, including when the async query
     * finishes loading.
     */
    private val listener = RealmChangeListener<ItemListing> { listing ->
        launchSetState(viewModelScope) { copy(itemListing = listing) }
    }

    init {
        (stateHandle.get<Int>(LordaNoResultBottomSheet.ARG_ID) ?: 0).let {
            if (it > 0) {
                itemListing = repository.findByIdAsync(it)
                // The listing is kept in a field so that onCleared can remove this same listener.
                itemListing!!.addChangeListener(listener)
            }
            else dismissEvent.call()
        }

        (stateHandle.get<Boolean>(LordaNoResultBottomSheet.ARG_SUCCESS) ?: false).let { success ->
            launchSetState(viewModelScope) { copy(success = success) }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // The safe call covers the dismissed case, where no listing was ever loaded.
        itemListing?.removeChangeListener(listener)
    }

    override fun onConfirm() {
        if (currentState().success) confirmEvent.call()
        else dismissEvent.call()
    }
}

/*
 * Holds the resell screen's state and turns a tapped item into a listing draft. On creation it
 * loads the purchase named by the arg_purchase_id saved-state entry. Taps reach onEvent, and
 * launchResell then picks either the draft path or the transaction path. It reports the outcome
 * through the events channel as a DraftEvent or an ErrorEvent, while the isLoading flag in shared
 * state keeps only one resell request running at a time.
 */
package resell

import app.events.EventChannel
import app.core.ResultState
import app.data.DraftRepository
import app.data.MiscApiService
import app.data.PurchaseRepository2
import app.resources2.R
import app.text.TextResources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.PurchaseV2
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ResellViewModel @Inject constructor(
    private val resellRepository: MiscApiService,
    private val purchaseRepository: PurchaseRepository2,
    private val userSalesManager: DraftRepository,
    private val resourceProvider: TextResources,
    savedStateHandle: SavedStateHandle
) : ScreenPresenter<ResellState>(
    initialState = ResellState(purchaseId = savedStateHandle.get<String>("arg_purchase_id") ?: "")
) {
    val events = EventChannel<ResellEvent>()

    init {
        // A missing argument becomes an empty id, so no purchase is fetched and mainStore.call()
        // runs instead.
        if (state.purchaseId.isNotEmpty()) {
            loadPurchase(state.purchaseId)
        } else {
            mainStore.call()
        }
    }

    fun onEvent(event: Event) {
        when (event) {
            is ItemClickEvent -> launchResell(event.itemId.toInt())
        }
    }

    private fun loadPurchase(purchaseId: String) = viewModelScope.launch {
        // Any failed result, or success data that is not a PurchaseV2, leaves purchase null, and
        // later taps then take the draft path because isExtendedLife falls back to false.
        val purchase = (purchaseRepository.fetchPurchase(purchaseId) as? ResultState.SuccessState)?.successData as? PurchaseV2
        setState {
            copy(
                purchase = purchase,
                itemNr = resourceProvider.getString(R.ResourceIds2.resell_title)
            )
        }
    }

    private fun launchResell(itemId: Int) = viewModelScope.launch {
        // Taps that arrive while a request is in flight are dropped rather than queued.
        if (state.isLoading) return@launch

        setState { copy(isLoading = true) }

        val purchase = state.purchase
        val isExtendedLife = purchase?.isExtendedLife ?: false
        val row = purchase?.rows?.firstOrNull { it.item?.id == itemId }
        // Regular purchases become a draft from the listing; extended-life purchases go through their transaction.
        if (isExtendedLife.not()) {
            val listing = state.findItemById(itemId)
            val result = userSalesManager.createDraftFromItemResult(listing, ListingDraft.ReuseType.RESELL)

            // Only a success with non-null data yields a draft; a success holding null falls into
            // the error branch along with failures.
            when (result) {
                is ResultState.SuccessState if (result.successData != null) -> {
                    events.send(DraftEvent(result.successData as ListingDraft))
                }
                else -> {
                    // show error
                    events.send(ErrorEvent(result.message))
                }
            }
        } else {
            // If no row matches the item, or the matching row has no transaction, loading is
            // cleared and the coroutine ends without sending any event.
            val transactionId = row?.transaction?.id ?: run {
                setState { copy(isLoading = false) }
                return@launch
            }
            val result = resellRepository.fetchMiscItem(transactionId)

            when (result) {
                is ResultState.SuccessState if (result.successData != null) -> {
                    events.send(DraftEvent(result.successData as ListingDraft))
                }
                else -> {
                    // show error
                    events.send(ErrorEvent(result.message))
                }
            }
        }

        // Reached after either branch, so the guard at the top admits the next tap.
        setState { copy(isLoading = false) }
    }
}

package app.bidding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.CurrencyRepository
import app.data.ItemFeedRepository
import base.ReduxViewModel
import app.events.EventChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The ViewModel for the bids of an item listing.
 */
class BidViewModel(
    savedStateHandle: SavedStateHandle,
    private val bidRepository: ItemFeedRepository,
    private val currencyRepository: CurrencyRepository,
) : ReduxViewModel<BidHistoryState>(
    BidHistoryState(itemListingId = savedStateHandle.get<Int>("arg_item_listing_id") ?: -1)
) {

    /**
     * A channel representing the loading state of the screen.
     * When true is emitted by this channel, we need to show a loading UI.
     */
    val loadingState = EventChannel<Boolean>()

    /**
     * A channel representing the bids of the item.
     * When an emission is received by this channel, the UI must update to show the list of item bids.
     */
    val resultState = EventChannel<List<*>>()

    init {
        viewModelScope.launch {
            // Emits only after both flows have produced a value, then again on each emission of
            // either.
            val flow = combine(
                currencyRepository.observeCurrencies(),
                bidRepository.observeItemFeed(state.itemListingId).transformLatest { itemFeed ->
                    if (itemFeed.isEmpty()) {
                        // An empty feed waits 2000 ms before emitting, and transformLatest cancels
                        // that wait if a newer feed arrives, so a brief empty result is dropped
                        // when data follows within two seconds.
                        delay(2000)
                    }
                    emit(itemFeed)
                }
            ) { currencies, itemFeed ->
                BidHistoryData(currencies, itemFeed)
            }

            collectAndSetState(flow) {
                resultState.post(it.bids)
                copy(savedCurrency = it.savedCurrency)
            }
        }
        observeItemBids()
    }

    /**
     * Observes the the bids of an item.
     */
    private fun observeItemBids() = viewModelScope.launch {
        // Collected without an action, so the flow runs only for its side effects and its values
        // are discarded here.
        bidRepository.observeItemDetails(state.itemListingId).collect()
    }

    /**
     * Refreshes the the bids of an item.
     */
    fun refresh() = viewModelScope.launch {
        loadingState.post(true)

        bidRepository.observeItemDetails(state.itemListingId).collect { bidHistoryState ->
            if (bidHistoryState is ResultState.SuccessState<*> || bidHistoryState is ResultState.ErrorState) {
                // Only success or error ends loading, so any other state keeps the loading UI
                // shown.
                loadingState.post(false)
            }
        }
    }
}

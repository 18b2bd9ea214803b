/*
 * Drives a listing screen's state: it reads a preview flag and an item id from saved state,
 * defaulting to false and -1, and loads that item listing on the IO dispatcher as soon as it is
 * created. Each emitted listing that has a seller sets the seller id, the loading flag and the
 * shipping text. It then starts the seller's page observation and restarts the collection of the
 * seller's listings. onEvent turns clicks into item or seller ids posted on the two event
 * channels.
 */
package app.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core.purchaseShippingText
import app.data.ItemListingRepository
import app.data.UserListingsRepository
import app.events.EventChannel
import app.listing.cell.toListingState
import app.resources2.R
import app.text.TextResources
import base.ReduxViewModel
import com.valdadex.valdadex.models.user.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import push.Clock

class ListingSearchViewModel(
    private val itemListingRepository: ItemListingRepository,
    private val userRepository: UserListingsRepository,
    private val resourceProvider: TextResources,
    private val dispatchers: DispatcherProvider,
    private val serverTimeProvider: Clock,
    savedStateHandle: SavedStateHandle
) : ReduxViewModel<SellerListingsState>(
    SellerListingsState(
        isPreview = savedStateHandle.get<Boolean>("key-is-preview") ?: false,
        itemId = savedStateHandle.get<Int>("key-item-listing-id") ?: -1
    )
) {

    /**
     * Kept so that the page observation is started at most once while it is still active.
     */
    private var searchJob: Job? = null
    /**
     * Replaced on every listing emission so that only one listings collection is writing state.
     */
    private var sellerJob: Job? = null

    val userIdState = EventChannel<Int>()

    val pageState = EventChannel<Int>()

    init {
        loadItemListings()
    }

    /**
     * A null user gives an empty string, and any other user gives text starting with a space. For
     * example, zero shipping days and a zero cost limit give just " ".
     */
    private fun shippingLabel(user: User?) = user?.let {
        buildString {
            append(" ")
            append(
                if (it.combinedShippingDays > 0)
                    resourceProvider.getQuantityString(R.StyleResourceIds.combined_shipping_days, it.combinedShippingDays)
                else ""
            )
            if (it.freeShippingCostLimit > 0) {
                append(" | ")
                append(purchaseShippingText(it, resourceProvider))
            }
        }
    } ?: ""

    private fun launchSearch(): Job = viewModelScope.launch(dispatchers.io) {
        setState { copy(isLoading = true) }
        // sellerId is read when the job starts, so it must already be set, which loadItemListings
        // does just before.
        userRepository.observeListingPage(currentState.sellerId, 20)
            // Only results that carry a page are passed on
            .mapNotNull { it.data }
            .collect {
                // Pages are not stored here, and each page only clears the loading flag.
                setState { copy(isLoading = false) }
            }
    }

    private fun launchUserListings(): Job = viewModelScope.launch {
        // Listings that toListingState maps to null are left out of the state.
        collectAndSetState(
            userRepository.getUserListings(currentState.sellerId, currentState.itemId)
        ) { listings ->
            copy(
                listings = listings.mapNotNull { item ->
                    item.toListingState(serverTimeProvider)
                }
            )
        }
    }

    private fun openListing(itemId: Int) {
        pageState.post(itemId)
    }

    private fun openSeller() {
        userIdState.post(currentState.sellerId)
    }

    private fun loadItemListings(itemId: Int = currentState.itemId) {
        viewModelScope.launch(dispatchers.io) {
            setState { copy(isLoading = true) }
            // Collection keeps running, so every later emission repeats the state update and job
            // handling below.
            itemListingRepository.getOriginalOrRestartedItemListing(itemId).collect { item ->
                item?.let { listing ->
                    listing.seller?.let { seller ->
                        setState {
                            copy(
                                sellerId = seller.id,
                                isLoading = false,
                                isCombinedShippingEnabled = seller.isCombinedShippingEnabled,
                                combinedShippingText = shippingLabel(seller)
                            )
                        }
                        // "!= true" also covers the first emission, when the job is still null,
                        // and a job that has already finished.
                        if (searchJob?.isActive != true) {
                            searchJob = launchSearch()
                        }
                        // Cancelling first stops an older collection from overwriting the listings
                        // of the newer seller.
                        sellerJob?.cancel()
                        sellerJob = launchUserListings()
                    }
                }
            }
        }
    }

    fun onEvent(event: ListingEvent) {
        // Events other than these two are ignored.
        if (event is ListingClicked) {
            openListing(event.itemId)
        } else if (event == SellerClicked) {
            openSeller()
        }
    }

    override fun onCleared() {
        super.onCleared()
        searchJob = null
    }

    companion object
}

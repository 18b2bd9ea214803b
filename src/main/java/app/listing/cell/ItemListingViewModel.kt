/*
 * Holds the state of one listing cell and reacts to its favourite button. loadListing fills
 * ListingCellState, getting the near-me text from NearMeUtil and NearMeFormatter only on the first
 * load. A click event runs launchWishlistSync: for a logged-in user it toggles the favourite
 * through WishlistManager, and otherwise it emits a one-time navigation event. Both paths read the
 * stored state, so loadListing must have run first.
 */
package app.listing.cell

import androidx.lifecycle.viewModelScope
import app.analytics.TrackingScreen
import app.core2.NavigationEvent
import app.home.Link
import base.ReduxViewModel
import com.valdadex.valdadex.models.ItemListingSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import push.AccountManager
import push.WishlistManager

class ItemListingViewModel(
    private val wishlistManager: WishlistManager,
    private val accountManager: AccountManager,
    private val valdadexOneTimeEvents: MutableSharedFlow<NavigationEvent>,
    private val nearMeFormatter: NearMeFormatter,
    private val nearMeUtil: NearMeUtil,
) : ReduxViewModel<ListingCellState>(ListingCellState()) {

    /**
     * Only listings that offer pickup and have a seller position get a distance. The null
     * otherwise returned is still passed to the formatter.
     */
    private suspend fun calculateDistance(listing: ValdadexItemListingState): Int? =
        if (listing.hasPickup && listing.sellerPosition != null)
            nearMeUtil.calculateDistance(listing.sellerPosition)
        else null

    private suspend fun buildNearMeText(listing: ValdadexItemListingState, isGrid: Boolean): String? {
        val distance = calculateDistance(listing)
        return nearMeFormatter.formatNearMe(distance, isGrid)
    }

    private fun launchWishlistSync(): Job =
        viewModelScope.launch {
            if (accountManager.isLoggedIn) {
                syncFavouriteState()
            } else {
                sendListingEvent()
            }
        }

    fun handleEvent(event: ListingEvent): Job =
        when (event) {
            ListingEvent.OpenMapUri -> launchWishlistSync()
        }

    fun loadListing(
        listingState: ValdadexItemListingState,
        listingSource: ItemListingSource,
        screenName: TrackingScreen,
        isGrid: Boolean = true,
    ) {
        viewModelScope.launch {
            // Once the state is initialized, the stored text is kept and no distance is
            // recomputed. A later call with another listing or isGrid keeps the earlier near-me
            // text.
            val nearMeText =
                if (state.isInitialized) state.nearMeText
                else buildNearMeText(listingState, isGrid)
            updateState {
                copy(
                    listingState = listingState,
                    listingSource = listingSource,
                    screenName = screenName,
                    nearMeText = nearMeText,
                    isGrid = isGrid,
                    isInitialized = true,
                )
            }
        }
    }

    private suspend fun sendListingEvent() {
        val listing = state.listingState
        // The link carries the opposite of the stored favourite flag. emit may suspend while the
        // shared flow's buffer is full.
        valdadexOneTimeEvents.emit(
            NavigationEvent.OpenLink(
                Link(
                    id = listing.id,
                    type = 1,
                    category = state.listingSource.name,
                    isFavorite = !listing.isFavourite,
                )
            )
        )
    }

    private suspend fun syncFavouriteState() {
        // The flag stays false while a request is in flight, so repeated clicks are dropped, not
        // queued.
        if (!state.isFavoriteButtonClickable) return
        val listing = state.listingState
        val listingSource = state.listingSource
        val screenName = state.screenName
        // These values are captured before the optimistic update, because currentState picks both
        // the request and the fallback.
        val currentState = listing.isFavourite
        // Toggle optimistically and block further clicks until the request is done.
        updateState {
            copy(
                listingState = listingState.copy(isFavourite = !currentState),
                isFavoriteButtonClickable = false,
            )
        }
        val result =
            if (currentState) wishlistManager.removeFromWishlist(listing.id, listingSource = listingSource, screenName = screenName, origin = "Item card")
            else wishlistManager.addToWishlist(listing.id, listingSource = listingSource, screenName = screenName, origin = "Item card")
        // If getOrNull gives null, the favourite reverts to currentState, which undoes the
        // optimistic toggle. The button is enabled again either way.
        val updated = result.getOrNull()?.isFavourite ?: currentState
        updateState {
            copy(
                listingState = listingState.copy(isFavourite = updated),
                isFavoriteButtonClickable = true,
            )
        }
    }
}

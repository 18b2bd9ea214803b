/*
 * Keeps the favourite-sellers state in step with two sources. A database query returns listings
 * flagged as favourite-seller items, newest start date first, and each emission replaces
 * itemListings and bumps increment. Paged fetches update only the loading flag, page and hasMore.
 * Construction starts the observer and then requests the first page, and later pages come through
 * onEvent.
 */
package app.fetch

import androidx.lifecycle.viewModelScope
import io.realm.kotlin.ext.asFlow
import base.ReduxViewModel
import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.launch
import push.FavouriteSellerService
import sorting.SortOrder
import storage.Database

class FavouriteSellersViewModel(
    private val favouriteSellerManager: FavouriteSellerService,
    private val realm: Database
) : ReduxViewModel<FavoriteSellersResultState>(
    FavoriteSellersResultState()
) {

    init {
        observeItemListings()
        loadPage(false)
    }

    /**
     * Events other than LoadItemsEvent are ignored.
     */
    fun onEvent(event: FavouriteSellersEvent) {
        if (event is LoadItemsEvent) {
            loadPage(event.reset)
        }
    }

    private fun loadPage(reset: Boolean) = viewModelScope.launch {
        // A new request is dropped while one is in flight; a non-reset request is also dropped
        // after the last response reported no more pages.
        if (state.isLoading || (!reset && !state.hasMore)) return@launch
        // Marks a request as in flight, for the check above.
        setState { copy(isLoading = true) }

        // A reset restarts at page 0; otherwise the stored next page is used, so after pages 0 and
        // 1 it is 2.
        val page = if (reset) 0 else state.page
        val result = favouriteSellerManager.fetchFavouriteSellersWithItems(page)

        // A null result counts as no more pages, and the page still advances.
        launchSetState(viewModelScope) {
            copy(
                isLoading = false,
                page = page + 1,
                hasMore = result?.hasMore ?: false
            )
        }
    }

    /**
     * Collected for the ViewModel's lifetime, and increment counts the emissions.
     */
    private fun observeItemListings() = viewModelScope.launch {
        collectAndSetState(
            realm
                .query(ItemListing::class, "TRUEPREDICATE")
                .query("isFavoriteSellerItem == \$0", true)
                .sort(
                    "_startDate",
                    SortOrder.DESCENDING
                )
                .asFlow()
        ) { itemListings ->
            copy(
                itemListings = itemListings,
                increment = state.increment + 1
            )
        }
    }
}

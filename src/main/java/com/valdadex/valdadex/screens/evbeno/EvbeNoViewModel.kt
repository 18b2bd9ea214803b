/*
 * Drives a shop buy screen whose starting state comes from saved-state arguments: a listing id, a
 * shop item id and a selected variant index. Init picks which repository flow to collect from
 * those ids, or sends Finish when neither is set. Repository emissions and the quantity text field
 * both feed state through collectAndSetState, and each selected variant index is written back to
 * the saved state. UI events enter through onEvent and reach private handlers. A purchase request
 * reads the selected listing and the login status, then sends exactly one ShopAction over events.
 */
package com.valdadex.valdadex.screens.evbeno

import android.content.SharedPreferences
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events.EventChannel
import com.valdadex.valdadex.data.entities.valdadex.content.EvbeNoItem
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter
import com.valdadex.valdadex.managers.AccountManager
import push.AnalyticsTracker2
import push.FeatureToggleService
import kotlinx.coroutines.flow.filterNotNull
import shop.ShopItemVariantIndex
import javax.inject.Inject
import shop.EvbeNoState

/** ViewModel for the Valdadex shop buy flow (single and multi-variant). */
@Suppress("TooManyFunctions")
class EvbeNoViewModel @Inject constructor(
    private val developerPreferences: SharedPreferences,
    private val configuration: FeatureToggleService,
    private val savedStateHandle: SavedStateHandle,
    private val evbeNoRepository: EvbeNoDataSource,
    private val accountManager: AccountManager,
) : ScreenPresenter<EvbeNoState>(
    EvbeNoState(
        itemListingId = savedStateHandle.get<Int>("key-item-listing-id") ?: -1,
        evbeNoItemId = savedStateHandle.get<String>("arg-valdadex-shop-item-id") ?: "",
        selectedVariantIndex = savedStateHandle.get<Int>("state-selected-variant-index") ?: 0,
    ),
) {
    /**
     * One-off actions for the UI, such as navigation, the login prompt or adding to the cart, are
     * sent here rather than kept in state.
     */
    val events = EventChannel<ShopAction>()
    /**
     * The text field is the source of quantity: the increase and decrease handlers only rewrite
     * its text, and the snapshotFlow in init parses it into state.
     */
    val quantityState = TextFieldState("1")
    /**
     * Holds the pending selectVariant job so that a newer selection can cancel the older job's
     * delayed flush.
     */
    private var updateJob: Job? = null

    init {
        applyAuthenticatedFlag()
        val initialState = state
        // A listing id wins over an item id when both are set; -1 and an empty string are the
        // constructor defaults that mean the argument is absent.
        when {
            initialState.itemListingId != -1 ->
                loadListingById(initialState.itemListingId)

            initialState.evbeNoItemId.isNotEmpty() ->
                loadShopItem(initialState.evbeNoItemId)

            else -> events.send(ShopAction.Finish)
        }
        // Persist the selected variant index so it survives process death.
        observe {
            savedStateHandle["state-selected-variant-index"] = it.selectedVariantIndex
        }
        viewModelScope.launch {
            collectAndSetState(snapshotFlow { quantityState.text }) {
                // Text that does not parse as an integer, such as an empty field, maps to quantity
                // 1 in state, while the field keeps its text.
                copy(quantity = it.toString().toIntOrNull() ?: 1)
            }
        }
    }

    private fun applyAuthenticatedFlag() {
        launchSetState(viewModelScope) {
            val developerFlag = developerPreferences.getBoolean("authenticated_listings", false)
            val remoteFlag = configuration.isEnabled(FeatureToggleService.FeatureToggle.AuthenticatedListings)
            // Either the local developer preference or the remote toggle turns the flag on; it is
            // false only when both are false.
            copy(isAuthenticatedEnabled = developerFlag || remoteFlag)
        }
    }

    private fun loadListingById(listingId: Int) {
        viewModelScope.launch {
            // Null emissions are dropped, then each item is paired with the variant index that the
            // code resolves for listingId.
            val variantIndexFlow = evbeNoRepository.getEvbeNoItemByListing(listingId).filterNotNull().variantIndexFlow(listingId)
            collectAndSetState(variantIndexFlow) {
                copy(
                    evbeNoItem = it.evbeNoItem,
                    selectedVariantIndex = selectedVariantIndexForFirstLoad(it.variantIndex),
                )
            }
        }
    }

    private fun loadShopItem(shopItemId: String) {
        viewModelScope.launch {
            // This path never touches selectedVariantIndex, so the restored or default index stays
            // in place.
            collectAndSetState(evbeNoRepository.getEvbeNoItemById(shopItemId).filterNotNull()) {
                copy(evbeNoItem = it)
            }
        }
    }

    private fun requestOpenPurchase() {
        // With no selected listing, the request is dropped and no action is sent.
        val listing = state.getSelectedListing() ?: return
        viewModelScope.launch {
            // Logged out leads to ShowLogin. A shop item already in the cart opens the cart, and
            // one not in the cart is added with the current quantity. Any other listing opens the
            // buy-now link.
            val action = if (accountManager.isLoggedIn) {
                if (listing.isShopItem) {
                    if (listing.isInShoppingCart) {
                        ShopAction.OpenShoppingCart
                    } else {
                        ShopAction.AddToShoppingCart(
                            itemListingId = listing.id,
                            price = listing.priceAmount,
                            quantity = state.quantity,
                        )
                    }
                } else {
                    val baseLink = listing.buyItNowValdadexLink
                    // Appends the analytics client id with "&", so the base link is expected to
                    // carry a query string already.
                    val link = "$baseLink&gaid=${AnalyticsTracker2.clientId}"
                    ShopAction.OpenBuyNowActivity(link = link)
                }
            } else {
                ShopAction.ShowLogin(listing)
            }
            events.send(action)
        }
    }

    private fun selectVariant(index: Int) {
        // The state changes at once, but only the last of several quick selections reaches the
        // flush, 250 ms after it is made.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            setState { copy(selectedVariantIndex = index) }
            delay(200.milliseconds + 50.milliseconds)
            mainStore.flush()
        }
    }

    @Suppress("MagicNumber")
    private fun decreaseQuantity() {
        val minQuantity = 1
        // Clamped at 1, so 1 stays 1; decreasing never reaches zero.
        val decreasedQuantity = (state.quantity - 1).coerceAtLeast(minQuantity)
        quantityState.setTextAndPlaceCursorAtEnd(decreasedQuantity.toString())
    }

    @Suppress("MagicNumber")
    private fun increaseQuantity() {
        // For example, a quantity of 4 writes "5" into the field, and state then follows through
        // the snapshotFlow collection.
        quantityState.setTextAndPlaceCursorAtEnd((state.quantity + 1).toString())
    }

    /** Handles UI events and routes them to the matching action. */
    fun onEvent(event: ShopEvent) {
        when (event) {
            // Opening the selector only sends an action; the variant changes later through
            // SelectVariant.
            ShopEvent.OpenVariantSelector -> events.send(ShopAction.OpenVariantSelectorSheet)
            is ShopEvent.SelectVariant -> selectVariant(event.index)
            ShopEvent.RequestPurchase -> requestOpenPurchase()
            ShopEvent.DecreaseQuantity -> decreaseQuantity()
            ShopEvent.IncreaseQuantity -> increaseQuantity()
        }
    }

    /** A [Flow] wrapper that pairs each [EvbeNoItem] emission with the resolved variant index. */
    private class VariantIndexFlow(
        private val flow: Flow<EvbeNoItem>,
        private val listingId: Int,
    ) : Flow<ShopItemVariantIndex> {
        override suspend fun collect(collector: FlowCollector<ShopItemVariantIndex>) {
            // Each collection wraps its own downstream collector, so the mapping stays cold and
            // runs separately for each collector.
            flow.collect(VariantIndexCollector(collector, listingId))
        }
    }

    /** Maps each [EvbeNoItem] to [ShopItemVariantIndex] pairing with the variant index for [listingId]. */
    private class VariantIndexCollector(
        private val collector: FlowCollector<ShopItemVariantIndex>,
        private val listingId: Int,
    ) : FlowCollector<EvbeNoItem> {
        override suspend fun emit(value: EvbeNoItem) {
            val vi = value.variantIndexOf(listingId)
            collector.emit(ShopItemVariantIndex(evbeNoItem = value, variantIndex = vi))
        }
    }

    /**
     * Only loadListingById uses this, to attach the listing's variant index to each loaded item.
     */
    private fun Flow<EvbeNoItem>.variantIndexFlow(listingId: Int): Flow<ShopItemVariantIndex> =
        VariantIndexFlow(this, listingId)

    /**
     * Returns the queried index while no item has been loaded yet, and keeps the current selection afterwards.
     */
    private fun EvbeNoState.selectedVariantIndexForFirstLoad(queryIndex: Int): Int =
        if (evbeNoItem == null) queryIndex else selectedVariantIndex

    companion object
}

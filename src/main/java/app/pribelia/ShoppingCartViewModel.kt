/*
 * Holds the shopping cart screen state: currency, cart items, a loading flag and the checkout URL
 * taken from AppConfig. The init block starts two collectors that run for the life of
 * viewModelScope, one copying each emitted currency into state and one rebuilding the item list
 * from observeActivity. Adding an item and reloading the cart both do nothing unless the user is
 * logged in. They flip isLoading and report outcomes as one-off events on the shared
 * shoppingCartEvents flow. Analytics calls go through trackEvent, which builds Bundles for
 * logEvent.
 */
package app.pribelia

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core.ResultState
import app.core2.AddItemSuccess
import app.core2.CheckoutEvent
import app.core2.ShowErrorEvent
import app.core2.ShowMessageEvent
import app.data.ActivityRepository
import app.data.CurrencyRepository
import app.resources2.R
import app.text.TextResources
import base.ReduxViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import push.AccountManager
import push.AppConfig
import push.UserSessionStore

class ShoppingCartViewModel(
    private val accountManager: AccountManager,
    private val cartRepository: ActivityRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val currencyRepository: CurrencyRepository,
    private val valdadexAnalytics: UserSessionStore,
    private val shoppingCartEvents: MutableSharedFlow<Any>,
    private val resourceProvider: TextResources,
) : ReduxViewModel<ShoppingCartState>(
    ShoppingCartState(shoppingCartUrl = AppConfig.WebLink.SHOPPING_CART.url)
) {

    init {
        viewModelScope.launch {
            currencyRepository.observeCurrencies()
                .collectAndSetState { currency ->
                    copy(
                        currency = currency
                    )
                }
        }
        observeCartItems()
    }

    /**
     * Each call launches a new coroutine that collects activityFeed, so refresh and every
     * successful add start another collector. A logged-out user leaves isLoading unchanged.
     */
    private fun loadCart() = viewModelScope.launch(dispatcherProvider.io) {
        if (!accountManager.isLoggedIn) return@launch
        setState { copy(isLoading = true) }
        cartRepository.activityFeed
            .collectAndSetState { response ->
                when (response) {
                    is ResultState.SuccessState<*> -> {
                        // Success only clears the loading flag, and the response payload is not
                        // read here. The item list comes from observeCartItems instead.
                        copy(
                            isLoading = false,
                        )
                    }

                    is ResultState.ErrorState -> {
                        // tryEmit does not suspend, so the message is dropped if the shared flow
                        // has no free buffer slot at that moment.
                        shoppingCartEvents.tryEmit(
                            ShowMessageEvent(
                                resourceProvider.getString(R.ResourceIds2.cartLoadErrorMessage)
                            )
                        )
                        copy(isLoading = false)
                    }

                    else -> copy(isLoading = true)
                }
            }
    }

    // Only adds the currency when a currency code is passed, but always uses the current state's currency.
    private fun trackEvent(
        eventName: String,
        itemIds: List<String> = emptyList(),
        value: Double = 0.0,
        currencyCode: String = ""
    ) {
        val itemBundleArray = ArrayList<Bundle>()
        if (itemIds.isNotEmpty()) {
            for (itemId in itemIds) {
                val itemParams = Bundle()
                itemParams.putString("item_id", itemId)
                itemBundleArray.add(itemParams)
            }
        }
        // Keys used here are "currency", "items" and "value". The items array is always put, even
        // when it is empty.
        val params = Bundle()
        if (currencyCode.isNotEmpty()) params.putString(
            "currency",
            state.currency
        )
        params.putParcelableArray("items", itemBundleArray.toTypedArray())
        // Only positive values are logged, so addToCart("7", 0.0) sends no "value" key.
        if (value > 0.0) params.putDouble("value", value)
        valdadexAnalytics.logEvent(eventName, params)
    }

    fun addItemById(
        itemId: Int,
        itemPrice: Int,
        quantity: Int = 1,
    ) {
        viewModelScope.launch(
            dispatcherProvider.io
        ) {
            if (!accountManager.isLoggedIn) return@launch
            setState { copy(isLoading = true) }
            // Null emissions are filtered out, so the when block only ever receives ResultState
            // values.
            cartRepository.loadActivityPage(itemId, quantity)
                .filterNotNull()
                .collect { response ->
                    when (response) {
                        is ResultState.SuccessState<*> -> {
                            shoppingCartEvents.tryEmit(
                                AddItemSuccess(itemId.toString(), itemPrice.toDouble())
                            )
                            // loadCart runs in its own coroutine. This collector goes on to clear
                            // isLoading without waiting for the reload to finish.
                            loadCart()
                            setState { copy(isLoading = false) }
                        }

                        is ResultState.ErrorState -> {
                            shoppingCartEvents.tryEmit(
                                ShowErrorEvent(
                                    response.errorMessage ?: ""
                                )
                            )
                            setState { copy(isLoading = false) }
                        }

                        else -> {
                            setState { copy(isLoading = true) }
                        }
                    }
                }
        }
    }

    fun addToCart(itemId: String, price: Double) {
        // state.currency serves both as the gate and as the value. With an empty currency in
        // state, no currency is logged.
        trackEvent("add_to_cart", listOf(itemId), price, state.currency)
    }

    fun onUiEvent(uiEvent: ScreenBase) {
        // Only ShoppingCartClick.INSTANCE is matched, and any other ScreenBase value is ignored
        // without any effect.
        when (uiEvent) {
            ShoppingCartClick.INSTANCE -> {
                // Numeric item ids are turned into strings for the analytics item bundles, in the
                // same order as state.items.
                val items = state.items.map { it.id.toString() }
                trackEvent("view_cart", items)
                shoppingCartEvents.tryEmit(
                    value = CheckoutEvent(state.shoppingCartUrl)
                )
            }
        }
    }

    fun refresh() {
        loadCart()
    }

    private fun observeCartItems() = viewModelScope.launch {
        cartRepository.observeActivity()
            .collect { items ->
                setState {
                    // Each repository item is reduced to its id. The whole list is replaced on
                    // every emission rather than merged with the existing items.
                    copy(items = items
                        .map {
                            CartItemState(
                                id = it.id
                            )
                        }
                    )
                }
            }
    }
}

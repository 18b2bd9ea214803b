package com.valdadex.valdadex.screens.evbeno

/**
 * What the user does on the shop screen; EvbeNoViewModel.onEvent turns each into state or a
 * ShopAction.
 */
sealed interface ShopEvent {
    data object OpenVariantSelector : ShopEvent
    data class SelectVariant(val index: Int) : ShopEvent
    data object RequestPurchase : ShopEvent
    data object DecreaseQuantity : ShopEvent
    data object IncreaseQuantity : ShopEvent
}

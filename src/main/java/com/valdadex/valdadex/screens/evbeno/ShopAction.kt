/*
 * Sealed set of shop actions, so an exhaustive when must cover every variant; data classes carry
 * the values each action needs, while data objects carry none.
 */
package com.valdadex.valdadex.screens.evbeno

import com.valdadex.valdadex.models.item.ItemListing

sealed interface ShopAction {

    data class AddToShoppingCart(val itemListingId: Int, val price: Int, val quantity: Int): ShopAction

    data object OpenShoppingCart: ShopAction

    data object OpenVariantSelectorSheet : ShopAction

    data object Finish : ShopAction

    data class OpenBuyNowActivity(val link: String) : ShopAction

    data class ShowLogin(val itemListing: ItemListing): ShopAction
}

/*
 * Lists the screen's actions as a closed set: data classes carry the ids, listings, slug or text
 * that their target needs, and data objects mark actions with no payload. Because the interface is
 * sealed, a when over UiAction can be exhaustive, so a new case must be handled wherever such a
 * when exists.
 */
package app.actions

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase

/**
 * Actions the screen reacts to, such as opening other screens or showing dialogs.
 */
sealed interface UiAction {
    data class OpenOrderInformation(val purchaseOrderId: String, val isSeller: Boolean) : UiAction
    /**
     * transaction is nullable, so a payment can be opened with no Purchase.
     */
    data class OpenPayment(val transaction: Purchase?) : UiAction
    data class OpenMessagingChat(val itemListingId: Int) : UiAction
    data class OpenLordaNo(val itemListing: ItemListing) : UiAction
    data class OpenPlaceBidSheet(val itemListing: ItemListing) : UiAction

    /**
     * Both fields default to empty, so ShowError() can be built with neither.
     */
    data class ShowError(val title: String = "", val message: String = "") : UiAction

    data object OpenShoppingCart : UiAction

    data class AddToShoppingCart(val itemId: Int, val price: Int) : UiAction

    data class OpenMakeOffer(val listingId: Int) : UiAction

    data class OpenRestartedListing(val listingId: Int) : UiAction

    data class OpenCauseCrp(val slug: String) : UiAction

    data class OpenBidHistory(val itemListingId: Int) : UiAction

    data class OpenShareSheet(val itemListingId: Int) : UiAction

    data object ShowReservePriceNotReached : UiAction

    data object OpenCauseFaq : UiAction

    data object OpenContactOptionsLink : UiAction

    data object OpenBrameLinInfo : UiAction

    data object ShowConfetti : UiAction

    data object ShowMarketOptInDialog : UiAction
}

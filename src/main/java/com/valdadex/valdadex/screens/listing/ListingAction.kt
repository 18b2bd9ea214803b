/*
 * Lists every action the listing screen can produce. Each one is either a data-free singleton or a
 * data class carrying the draft, listing, id or text it needs. Because the interface is sealed, a
 * `when` over it can be exhaustive, so a new variant must be handled wherever such a `when`
 * exists.
 */
package com.valdadex.valdadex.screens.listing

import app.analytics.SearchSource
import app.home.LoginAction
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing

sealed interface ListingAction {

    /**
     * These singletons carry no data, so all uses of one variant are the same instance and can be
     * matched directly.
     */
    data object NavigateUp: ListingAction
    data object OpenAdInspector: ListingAction
    data object OpenMore: ListingAction
    data object FinishDeletedItemListing: ListingAction

    data class OpenRestart(val draft: ListingDraft): ListingAction
    data class OpenCategorySearch(val categoryId: Int): ListingAction
    data class RedirectToShop(val itemListingId: Int): ListingAction
    data class OpenSellSimilar(val draft: ListingDraft): ListingAction
    /**
     * The cause is nullable, so the sheet can open with no cause attached.
     */
    data class OpenSellItemSheet(val cause: Cause?): ListingAction
    data class OpenReportDialog(val itemListing: ItemListing): ListingAction
    data class OpenAskSeller(val itemListingId: Int): ListingAction
    data class OpenBuyNow(val itemListing: ItemListing): ListingAction
    data class OpenPlaceBid(val itemListing: ItemListing): ListingAction
    data class EditDraft(val draft: ListingDraft): ListingAction
    data class HandleDeletedItemListing(val itemListing: ItemListing, val viewSource: ItemListingSource): ListingAction
    data class OpenSearch(val hashCode: Int, val searchType: SearchSource): ListingAction
    data class OpenListing(val itemListingId: Int, val source: ItemListingSource): ListingAction

    data class ConnectSocket(val itemListing: ItemListing): ListingAction
    /**
     * Info and error dropdowns take a title and a message, while the success variant takes only a
     * message.
     */
    data class ShowInfoDropdown(val title: String, val message: String): ListingAction
    data class ShowErrorDropdown(val title: String, val message: String): ListingAction
    data class ShowSuccessDropdown(val message: String): ListingAction
    data class OpenLoginScreenEffect(val data: LoginAction): ListingAction
    data class ShowForSaleEditSheet(val itemListing: ItemListing): ListingAction
    /**
     * As a data object, its toString prints just its name.
     */
    data object HideBidLoadingSpinners: ListingAction
}

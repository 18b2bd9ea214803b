/*
 * Holds the state of a discount screen for one purchase order as a single immutable value, with
 * defaults of false, empty strings, empty lists, null or -1 until set.
 */
package app.discount

import app.data.CurrencyExchange
import com.valdadex.valdadex.models.item.ItemListingPickerItemData

/**
 * Updates go through copy(); nothing here keeps selectedItemListingId and selectedItemListing in
 * agreement.
 */
data class DiscountState(
    val isLoading: Boolean = false,
    val purchaseOrderId: String = "",
    val itemListings: List<ItemListingPickerItemData> = emptyList(),
    val selectedItemListingId: Int = -1,
    val currencyExchange: CurrencyExchange? = null,
    val totalPrice: Int = -1,
    val selectedItemListing: ItemListingPickerItemData? = null,
    val discountSumSek: Int = -1,
    val selectedDiscountSumSek: Int = -1,
    val inputFieldText: String = "",
    val inputFieldError: String = "",
    val enableReviewButton: Boolean = false,
    val buyerAlias: String = "",
)

/*
 * Immutable shipping-section state for a listing screen, defaulting to the Sweden region lock and
 * no shipping methods; the day count, free-shipping limit and lowest price default to -1 rather
 * than 0.
 */
package app.listing

import com.valdadex.valdadex.models.item.ItemListing

data class ShippingState(
    val isExpanded: Boolean = false,
    val sellerIsMe: Boolean = false,
    val regionLock: ItemListing.RegionLock = ItemListing.RegionLock.Sweden,
    val hasNotSpecifiedShipping: Boolean = false,
    val hasMultipleFromCountries: Boolean = false,
    val sellerInSameCountry: Boolean = false,
    val shippingOptionsCount: Int = 0,
    val shippingToCountry: String = "",
    val shippingMethods: List<ShippingMethod> = emptyList(),
    val sellerHasCombinedShipping: Boolean = false,
    val combinedShippingDays: Int = -1,
    val freeShippingCostLimit: Int = -1,
    val freeShippingOverText: String = "",
    val lowestShippingPrice: Int = -1,
    val shippingTerms: String = ""
) {
    /**
     * True only when shipping is marked as not specified and the option count is zero; either
     * condition alone gives false.
     */
    val hasNoShippingOptions: Boolean
        get() = hasNotSpecifiedShipping && shippingOptionsCount == 0
}

/*
 * Seller shipping settings and listings, with derived checks for combined shipping and a
 * free-shipping threshold.
 */
package lordano

import app.core.TimeFormatter

data class SellerData(

        val sellerId: Int = -1,

        val isCombinedShippingEnabled: Boolean = false,

        val freeShippingCostLimit: Int = 0,

        val itemListings: List<ItemListingData> = emptyList()
) {

    /**
     * True only when combined shipping is enabled and at least one listing is present.
     */
    val isCombinedShippingAvailable: Boolean
        get() = isCombinedShippingEnabled && itemListings.isNotEmpty()

    /** True once the listing's seller is known (its id has been loaded). */
    val isSeller: Boolean
        get() = sellerId > 0

    fun formatFreeShippingCostLimit(): String {
        return TimeFormatter.formatCount(freeShippingCostLimit)
    }

    /**
     * Zero, the default, and negative limits both count as no limit.
     */
    fun hasFreeShippingCostLimit(): Boolean {
        return freeShippingCostLimit > 0
    }
}

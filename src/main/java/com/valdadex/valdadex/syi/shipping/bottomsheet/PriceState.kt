/*
 * Price settings for one provider; the effective price is derived from priceType.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

data class PriceState(
    val isEnabled: Boolean,
    val calculatedPrice: Double,
    val lastUserDefinedPrice: Double,
    val priceType: PriceType,
    val providerId: String,
    val isEditingPrice: Boolean,
    val representedNumberOfStamps: Int?
)
{
    val price: Double
        get() {
            // UserDefined wins over lastUserDefinedPrice, FreeShipping gives 0.0, others use
            // calculatedPrice.
            return when (priceType) {
                is PriceType.UserDefined -> priceType.price
                is PriceType.FreeShipping -> 0.0
                else -> calculatedPrice
            }
        }
}

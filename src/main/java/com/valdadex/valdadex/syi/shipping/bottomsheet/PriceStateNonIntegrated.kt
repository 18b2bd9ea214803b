/*
 * Price state for a provider without a calculated price: a price exists only when the user enters
 * one, and the two checkboxes and the add button are all derived from priceType.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

data class PriceStateNonIntegrated(
    val lastUserDefinedPrice: Double,
    val priceType: PriceType,
    val providerId: String,
    val isEditingPrice: Boolean
) {
    /**
     * No calculated fallback here: every non-UserDefined type, including Unselected, yields 0.0.
     */
    val price: Double
        get() = when (priceType) {
            is PriceType.UserDefined -> priceType.price
            else -> 0.0
        }

    val isAddPriceButtonVisible: Boolean
        get() = priceType !is PriceType.FreeShipping && priceType !is PriceType.UserDefined && !isEditingPrice

    /**
     * Unselected also returns true, so the user-defined box reads as checked before any choice.
     */
    fun isUserDefinedCheckboxChecked(): Boolean {
        return priceType is PriceType.Unselected || priceType is PriceType.UserDefined
    }

    fun isFreeShippingCheckboxChecked(): Boolean {
        return priceType is PriceType.FreeShipping
    }

    companion object {
        fun empty(): PriceStateNonIntegrated {
            return PriceStateNonIntegrated(
                lastUserDefinedPrice = 0.0,
                priceType = PriceType.Unselected,
                providerId = "",
                isEditingPrice = false
            )
        }
    }
}

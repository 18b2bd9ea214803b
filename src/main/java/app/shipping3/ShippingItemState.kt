/*
 * Holds the display state of one shipping option, built by create from a ShippingProductV3 and the
 * shared ShippingBottomSheetState. Its derived properties work out the price to show and whether
 * it can be edited from priceType, isSponsored and providerPrice.
 */
package app.shipping3

import app.core.CurrencyFormatter
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProductV3
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * isStamp has no default, so every construction must pass it; all other fields fall back to empty
 * strings, zeros or flags.
 */
data class ShippingItemState(
    val id: String = "",
    val shippingOptionName: String = "",
    val providerId: String = "",
    val providerName: String = "",
    val providerPrice: Double = 0.0,
    val providerWeight: Double = 0.0,
    val providerSizeId: String = "",
    val productSizeCategory: String? = null,
    val isProductSelectedInMemberSettings: Boolean = false,
    val satisfiesSizeCategories: PersistentList<String> = persistentListOf(),
    val isIntegrated: Boolean = true,
    val isTraceable: Boolean = true,
    val priceType: PriceType = PriceType.Unselected,
    val userDefinedPriceInput: String = "",
    val isSelected: Boolean = false,
    val restrictions: String = "",
    val isEditingPrice: Boolean = false,
    val isSponsored: Boolean = false,
    val maxSelections: Int = 0,
    val isRecommended: Boolean = false,
    val logoId: String = "",
    val isStamp: Boolean
) {
    /**
     * toInt truncates toward zero, so a providerPrice of 49.9 is formatted as 49; it formats
     * providerPrice, not effectivePrice.
     */
    private fun formatPrice(): String = CurrencyFormatter.formatCurrent(providerPrice.toInt())

    /**
     * The branches are checked in order, so free shipping and sponsorship both override a
     * user-defined price: a sponsored option with UserDefined 30.0 yields 0.0, and Unselected
     * falls through to providerPrice.
     */
    val effectivePrice: Double get() = when {
        priceType is PriceType.FreeShipping -> 0.0
        isSponsored -> 0.0
        priceType is PriceType.UserDefined -> priceType.priceSek
        else -> providerPrice
    }

    /**
     * Compares Doubles exactly, so a user-defined price of 59.0 on a 59.0 provider price is not
     * editable.
     */
    val isPriceEditable: Boolean
        get() = priceType is PriceType.UserDefined && effectivePrice != providerPrice && !isSponsored

    /**
     * A non-integrated option shows an empty price string whatever its price.
     */
    val formattedPrice: String get() = if (isIntegrated) formatPrice() else ""

    /**
     * Lowercasing makes the match case-insensitive, so "TakeAway" also counts.
     */
    val isTakeaway: Boolean
        get() = providerId.lowercase() == "takeaway"

    /**
     * Matches "alternative" anywhere in the trimmed id, ignoring case, so "ship-ALTERNATIVE-2"
     * counts.
     */
    val isAlternative: Boolean
        get() = id.trim().lowercase().contains("Alternative".trim().lowercase())

    /**
     * Uses equality, not a type check, to detect free shipping on a selected, unsponsored option.
     */
    val isSelectedUnpriced: Boolean
        get() = isSelected && priceType == PriceType.FreeShipping && !isSponsored

    /** Selected options are the ones the sheet lists as chosen and counts against maxSelections. */
    val isVisible: Boolean
        get() = isSelected

    /** A selected, unsponsored option that has no price chosen yet. */
    val isUnavailable: Boolean
        get() = isSelected && priceType == PriceType.Unselected && !isSponsored

    companion object {
        fun create(
            product: ShippingProductV3,
            state: ShippingBottomSheetState
        ): ShippingItemState {
            // A null provider leaves providerId and providerName as empty strings below.
            val provider = product.provider
            // Counts as sponsored when its provider is among the sponsored providers or the product
            // is sponsored by its provider. A missing provider gives a null id for the lookup.
            val isProviderSelected = provider?.id in state.sponsoredProviders ||
                product.isSponsoredByProvider
            // Price type, typed input and selection come from per-product state looked up by
            // product id.
            val providerState = state.getProviderState(product.id)
            // In isEditingPrice, && binds before ||, so a non-integrated product is always in
            // editing mode; an integrated one only when editing is on, it is selected and it is
            // unsponsored. A null informations list gives empty restrictions, otherwise its texts
            // are joined one per line.
            return ShippingItemState(
                id = product.id,
                shippingOptionName = product.name,
                providerId = provider?.id.orEmpty(),
                providerName = provider?.name.orEmpty(),
                providerPrice = product.price,
                providerWeight = state.weight,
                providerSizeId = product.id,
                isProductSelectedInMemberSettings = product.isSelectedInMemberSettings,
                productSizeCategory = product.sizeCategory,
                satisfiesSizeCategories = product.satisfiesSizeCategories.toPersistentList(),
                isIntegrated = product.isIntegrated,
                isTraceable = product.isTraceable,
                priceType = providerState.priceType,
                userDefinedPriceInput = providerState.currentUserInput,
                isSelected = providerState.isSelected,
                isEditingPrice = state.isEditingPrice &&
                    providerState.isSelected && !isProviderSelected ||
                    !product.isIntegrated,
                isSponsored = isProviderSelected,
                maxSelections = state.getMaxSelections(),
                isRecommended = state.isRecommendedProduct(product.id),
                logoId = product.logoId,
                isStamp = product.isStamp,
                restrictions = product.informations?.joinToString("\n") { it.text }.orEmpty()
            )
        }
    }
}

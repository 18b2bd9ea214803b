/*
 * Rebuilds the shipping bottom sheet state so that an existing shipping selection can be edited.
 * It looks up the selection's provider and weight size in the shipping option and chooses a price
 * type by comparing the stored price with the provider's fixed price. The result is one
 * ProviderState. It is stored under the provider that will be selected, and that provider's index
 * becomes the selected one.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.models.drafts.DraftShippingSelection

fun ShippingBottomSheetState.stateFromEdit(shippingOption: DraftShippingOption, shippingSelection: DraftShippingSelection): ShippingBottomSheetState {
    val providerId = shippingSelection.provider
    val selectedProvider = shippingOption.getProvider(providerId)
    // A provider that is not found is clamped to index 0, so the first provider is selected.
    val providerIndexToSelect = shippingOption.providerIndexFor(providerId).coerceAtLeast(0)
    val isAvailable = shippingOption.isIntegrated && selectedProvider != null
    // Without an integrated option and a known provider, size index 0 is used; a weight with no
    // matching size is also clamped to 0.
    val selectedIndex = if (isAvailable) selectedProvider.sizeIndexFor(shippingSelection.weight).coerceAtLeast(0) else 0
    // A size with no price counts as a fixed price of 0.
    val integratedFixedPrice = if(isAvailable) selectedProvider.sizes[selectedIndex]?.price?.toInt() ?: 0 else 0.0
    // Example with a fixed price of 50: a stored price of 0 gives FreeShipping, 50 gives
    // Integrated, and 60 gives UserDefined(60.0).
    val priceType = when {
        shippingSelection.price == 0 -> PriceType.FreeShipping
        shippingSelection.price != integratedFixedPrice -> PriceType.UserDefined(shippingSelection.price.toDouble())
        else -> PriceType.Integrated
    }
    // Only a user-defined price is remembered as lastUserDefinedPrice; every other type stores
    // 0.0.
    val priceValue = if (priceType is PriceType.UserDefined) priceType.price else 0.0

    // The weight step is one-based, so 0 means no step: size index 2 gives step 3.
    val weightStep = if(shippingSelection.weight != 0.0 && shippingOption.isIntegrated) {
        selectedIndex+1
    } else 0
    val providerState = ProviderState(index = providerIndexToSelect, weightIndex = weightStep, lastUserDefinedPrice = priceValue, priceType = priceType)
    // Stored under the provider that gets selected, which is the first one when the lookup missed,
    // since the state is read back under that provider's id.
    val selectedProviderId = shippingOption.providers.getOrNull(providerIndexToSelect)?.provider ?: providerId
    // The edit context is set first; the provider state and the selected index are applied to that
    // copy.
    return this.copy(
        editingShippingSelectionIndex = shippingSelection.listIndex,
        activeShippingOptionId = shippingOption.id
    ).replaceProviderState(selectedProviderId, providerState).updateSelectedProviderIndex(providerIndexToSelect)
}

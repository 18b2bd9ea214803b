/*
 * Holds immutable state for a shipping-choice sheet: a list of shipping options, the active
 * option's id, each option's chosen provider index and each provider's own selection state. Reads
 * follow one chain, from active option id to option, then to the provider index in
 * providerIndexMap, then to the provider and its ProviderState in providerStateMap. The getters
 * turn that chain into price, button and size views. Every setter returns a copy with one map
 * entry replaced. Most setters need an active option and provider to resolve first, or
 * checkNotNull throws.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.models.drafts.ShippingProvider

import okhttp3.internal.toImmutableMap

/**
 * providerIndexMap is keyed by option id, while providerStateMap is keyed by the provider's own
 * id, so two options offering the same provider share one ProviderState.
 */
data class ShippingBottomSheetState(
    val editingShippingSelectionIndex: Int? = null,
    val activeShippingOptionId: String? = null,
    val providerIndexMap: Map<String, Int> = emptyMap(),
    val providerStateMap: Map<String, ProviderState> = emptyMap(),
    val shippingOptionList: List<DraftShippingOption> = emptyList(),
    val isForceFreeShipping: Boolean = false,
    val sponsoredShippingProviders: List<String> = emptyList()
) {
    fun isEditMode(): Boolean {
        return editingShippingSelectionIndex != null
    }

    /**
     * Weight index 0 means no size is chosen, giving an unfilled state with price 0.0 and no
     * stamps. Otherwise sizes are offset by one, so weightIndex 2 reads priceFor(1) and
     * stampsFor(1).
     */
    fun getPriceState(): PriceState? {
        getActiveShippingOption() ?: return null
        val providerState = getActiveProviderState() ?: return null
        val weightIndex = providerState.weightIndex
        val price = if (weightIndex > 0) {
            getActiveShippingProvider()?.priceFor(weightIndex - 1) ?: 0.0
        } else 0.0
        val isFilled = weightIndex != 0
        return PriceState(
            isFilled,
            price,
            providerState.lastUserDefinedPrice,
            providerState.priceType,
            getActiveShippingProvider()?.provider ?: "",
            providerState.isEditingPrice,
            if (weightIndex > 0) {
                getActiveShippingProvider()?.stampsFor(weightIndex - 1)
            } else {
                null
            }
        )
    }

    /**
     * Returns null for integrated options, so a non-null result always means a non-integrated
     * option whose provider state resolved.
     */
    fun getPriceNonIntegratedState(): PriceStateNonIntegrated? {
        val activeOption = getActiveShippingOption() ?: return null
        if (activeOption.isIntegrated) return null

        val providerState = getActiveProviderState() ?: return null
        return PriceStateNonIntegrated(
            providerState.lastUserDefinedPrice,
            providerState.priceType,
            getActiveShippingProvider()?.provider ?: "",
            providerState.isEditingPrice
        )
    }

    /**
     * With no active option the default ButtonState is used. An integrated option counts as filled
     * once its chosen size has a nonzero weight. Otherwise it counts as filled when a price type
     * is chosen or free shipping is forced. The button is inactive only while a non-integrated
     * price is being edited.
     */
    fun getButtonState(): ButtonState {
        val activeOption = getActiveShippingOption() ?: return ButtonState()
        val isFilled = if (activeOption.isIntegrated) getActiveWeight() != 0.0
        else {
            getPriceState()?.priceType != PriceType.Unselected || isForceFreeShipping
        }
        val isActive = if (getPriceNonIntegratedState() != null) {
            getPriceNonIntegratedState()?.isEditingPrice == false
        } else true

        return ButtonState(
            isFilled,
            isEditMode(),
            isActive
        )
    }

    /**
     * indexOf compares with data-class equality, so the index is that of the first option equal to
     * the active one.
     */
    fun getActiveState(): ActiveState? {
        val activeOption = getActiveShippingOption() ?: return null
        val providerState = getActiveProviderState() ?: return null
        val index = shippingOptionList.indexOf(activeOption)
        return ActiveState(index, activeOption, providerState, isForceFreeShipping, sponsoredShippingProviders)
    }

    /**
     * Yields an empty id when the option is non-integrated, when no provider state resolves, or
     * when weight index is 0.
     */
    fun getActiveSizeId(): String {
        val activeOption = getActiveShippingOption()
        return if (activeOption == null || activeOption.isIntegrated) {
            val providerState = getActiveProviderState() ?: return ""
            val weightIndex = providerState.weightIndex
            val sizes = getActiveShippingProvider()?.sizes
            if (weightIndex > 0) sizes?.get(weightIndex - 1)?.id ?: "" else ""
        } else {
            ""
        }
    }

    fun getActiveWeight(): Double {
        val activeOption = getActiveShippingOption()
        return if (activeOption == null || activeOption.isIntegrated) {
            val providerState = getActiveProviderState() ?: return 0.0
            val weightIndex = providerState.weightIndex
            // Weight index 0 means no size is selected; sizes are offset by one.
            if (weightIndex > 0) {
                val sizes = getActiveShippingProvider()?.sizes
                sizes?.get(weightIndex - 1)?.weight ?: 0.0
            } else {
                0.0
            }
        } else {
            0.0
        }
    }

    /**
     * Copies the map so the current state stays unchanged. Throws IllegalStateException when no
     * option is active.
     */
    fun updateSelectedProviderIndex(index: Int): ShippingBottomSheetState {
        val activeOptionId = checkNotNull(getActiveShippingOption()?.id)
        val newMap = mutableMapOf<String, Int>().apply {
            putAll(providerIndexMap)
            put(activeOptionId, index)
        }.toImmutableMap()
        return copy(providerIndexMap = newMap)
    }

    fun setWeightIndex(weightIndex: Int) = replaceActiveProviderState { providerState ->
        providerState.copy(weightIndex = weightIndex)
    }

    fun setIsEditingPrice(isEditingPrice: Boolean) = replaceActiveProviderState { providerState ->
        providerState.copy(isEditingPrice = isEditingPrice)
    }

    /**
     * A UserDefined price is stored as lastUserDefinedPrice. Choosing any other type keeps the
     * earlier user price, so it can be offered again later.
     */
    fun setPriceType(priceType: PriceType): ShippingBottomSheetState {
        val activeProviderState = checkNotNull(getActiveProviderState())
        val lastUserDefinedPrice = if (priceType is PriceType.UserDefined) {
            priceType.price
        } else {
            activeProviderState.lastUserDefinedPrice
        }
        return replaceActiveProviderState { providerState ->
            providerState.copy(
                lastUserDefinedPrice = lastUserDefinedPrice,
                priceType = priceType
            )
        }
    }

    /**
     * Null when activeShippingOptionId is null or matches no option in the list.
     */
    private fun getActiveShippingOption(): DraftShippingOption? {
        return shippingOptionList.firstOrNull { it.id == activeShippingOptionId }
    }

    /**
     * The stored provider index must lie inside the option's providers list, since List.get throws
     * when it is out of range.
     */
    private fun getActiveProviderState(): ProviderState? {
        val activeOptionId = getActiveShippingOption()?.id ?: return null
        val selectedIndex = providerIndexMap[activeOptionId] ?: return null
        val providerId = getActiveShippingOption()?.providers?.get(selectedIndex)?.provider ?: return null
        return providerStateMap[providerId]
    }

    fun getActiveShippingProvider(): ShippingProvider? {
        val activeOptionId = getActiveShippingOption()?.id ?: return null
        val selectedIndex = providerIndexMap[activeOptionId] ?: return null
        return getActiveShippingOption()?.providers?.get(selectedIndex)
    }

    /**
     * Adds the entry if the provider id is new, otherwise overwrites it in a fresh map.
     */
    fun replaceProviderState(providerId: String, providerState: ProviderState): ShippingBottomSheetState {
        val newMap = mutableMapOf<String, ProviderState>().apply {
            putAll(providerStateMap)
            put(providerId, providerState)
        }.toImmutableMap()
        return copy(providerStateMap = newMap)
    }

    /**
     * Returns this unchanged when no provider is active. Throws when a provider resolves but has
     * no stored state.
     */
    private fun replaceActiveProviderState(reducer: (ProviderState) -> (ProviderState)): ShippingBottomSheetState {
        val providerId = getActiveShippingProvider()?.provider ?: return this
        val newProviderState = reducer(checkNotNull(getActiveProviderState()))
        return replaceProviderState(providerId, newProviderState)
    }

}

/*
 * Holds the state of a shipping bottom sheet as an immutable value in which every change returns a
 * new copy instead of mutating fields. Per-provider selection and price live in providerStateMap,
 * keyed by product id or provider name. The visible option lists are rebuilt on demand from the
 * products of the current weight. Several private values are computed once from the constructor
 * arguments, so any copy recomputes them. SaveState keeps the weight, editing flag, provider map
 * and size selection, which restoreState later copies back.
 */
package app.shipping3

import android.os.Parcelable
import app.core.CurrencyFormatter
import app.data.CurrencyExchange
import app.packaging.PackagingOptions
import app.packaging.PackagingMeasurement
import app.seller.settings.NamedShippingProvider
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingAlertV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProductV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingWeightV3
import com.valdadex.valdadex.models.item.PurchaseV2
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.parcelize.Parcelize

/**
 * The default weight of -1.0 marks that no weight is chosen, so currentProducts stays empty until
 * withWeight, withPurchase, restoreState or updateSelections sets one.
 */
data class ShippingBottomSheetState(
    val weight: Double = -1.0,

    val isEditingPrice: Boolean = false,
    val shippingWeights: List<ShippingWeightV3> = emptyList(),
    val providerStateMap: Map<String, ProviderState> = emptyMap(),
    val sponsoredProviders: List<String> = emptyList(),
    val purchase: PurchaseV2? = null,
    val isWorking: Boolean = false,
    private val categoryId: Int? = null,
    val currencyExchange: CurrencyExchange = CurrencyExchange.createDefault(),
    val isNonTraceableSectionExpanded: Boolean = false,
    val shouldScrollToBottom: Boolean = false,

    val userPackagingMeasurements: PersistentList<PackagingMeasurement> = persistentListOf(),
    val isTShirtSizeShippingToggleEnabled: Boolean? = null,
    val selectedTShirtSize: PackagingOptions.ItemId? = null,
    val selectedShippingProviders: PersistentList<NamedShippingProvider> = persistentListOf(),
    val availableTShirtShippingProviderIds: PersistentSet<String> = persistentSetOf(),

    val isTShirtSizeShippingFreeShippingEnabled: Boolean = false,
    val isOnboardedToTShirtShippingSizes: Boolean = true,
    val dortaRexAttemptsCount: Int = 0,
    val isOnboardedToInstabox: Boolean = false,

    val isPackagingFeeCheckBoxChecked: Boolean = false,
    val customPackagingFeeErrorAmount: Int? = null,
    val isLoadingCustomPackagingFee: Boolean = false,
    val isSavingAllowed: Boolean = true,

    val showCustomPriceControls: Boolean = false,
) {

    /**
     * True when no selected provider has the id "Instabox", including when nothing is selected.
     */
    private val isInstaboxUnselected: Boolean =
        selectedShippingProviders.firstOrNull { it.id == "Instabox" } == null

    private val isInstaboxAvailable: Boolean =
        availableTShirtShippingProviderIds.contains("Instabox")

    /**
     * Matches the weight exactly, so a weight absent from shippingWeights gives no products, the
     * same as the -1.0 default.
     */
    private val currentProducts: List<ShippingProductV3> =
        if (weight != -1.0)
            shippingWeights.find { it.weight == weight }?.products ?: emptyList()
        else
            emptyList()

    /**
     * Spans every weight, so selection restore and alert collection can find products outside the
     * current weight.
     */
    private val allProducts: List<ShippingProductV3> =
        shippingWeights.flatMap { it.products }

    private val hasMultipleWeights: Boolean = shippingWeights.size > 1

    // Depends on the product lists above, so it has to be initialized after them.
    private val showPriceAlert: Boolean =
        isTShirtSizeShippingToggleEnabled == false
            && !requiresPriceChoice()
            && (anyHasUnavailable() || countSelectedOptions() > 0)

    fun toggleEditingPrice(): ShippingBottomSheetState {
        // Refreshing afterwards resets the price type of each provider whose built option reports
        // itself selected to Unselected.
        return copy(isEditingPrice = !isEditingPrice).refreshProviderStates()
    }

    private fun clearEditingIfInvalid(): ShippingBottomSheetState {
        // Editing survives only while every selected option is alternative; with nothing selected,
        // all() is true, so editing stays on.
        if (!isEditingPrice) return this
        val allAlternative = selectedOptions().all { it.isAlternative }
        return if (allAlternative) this else copy(isEditingPrice = false).refreshProviderStates()
    }

    fun selectProvider(providerId: String): ShippingBottomSheetState {
        // Checked before the change, so normalization follows the state the user acted on rather
        // than the one produced by the selection.
        val neededPriceChoice = requiresPriceChoice()
        val updated = updateProviderState(providerId) { it.copy(isSelected = true) }
        return if (neededPriceChoice) updated.normalizeSelection() else updated
    }

    fun selectProviderExclusive(providerId: String): ShippingBottomSheetState {
        val neededPriceChoice = requiresPriceChoice()
        // In single-select mode a second tap on the chosen provider changes nothing, and choosing
        // another clears the whole map, dropping the old selection and its price.
        val cleaned = if (getMaxSelections() == 1) {
            if (getProviderState(providerId).isSelected) return this
            copy(providerStateMap = emptyMap())
        } else {
            this
        }
        // In multi-select mode the same call toggles, so tapping a selected provider deselects it;
        // either way the price type starts over as Unselected.
        val selected = cleaned
            .updateProviderState(providerId) {
                it.copy(isSelected = !it.isSelected, priceType = PriceType.Unselected)
            }
            .clearEditingIfInvalid()
        return if (neededPriceChoice) selected.normalizeSelection() else selected
    }

    private fun priceLabelForType(priceType: PriceType): String {
        return when (priceType) {
            is PriceType.UserDefined -> CurrencyFormatter.formatConverted(priceType.priceSek.toInt(), false)
            is PriceType.FreeShipping -> "0"
            else -> ""
        }
    }

    private fun withProviderState(providerId: String, state: ProviderState): ShippingBottomSheetState {
        // Works on a mutable copy so this state's map is left untouched; the result is stored as a
        // persistent map.
        val newMap = providerStateMap.toMutableMap()
        newMap[providerId] = state
        return copy(providerStateMap = newMap.toPersistentMap())
    }

    fun updateProviderPrice(providerId: String, priceType: PriceType, currentUserInput: String): ShippingBottomSheetState {
        return updateProviderState(providerId) { state ->
            state.copy(
                priceType = priceType,
                currentUserInput = currentUserInput,
            )
        }
    }

    /**
     * Clears selections, editing and size choice, because provider entries refer to products of
     * the old weight; setting the same weight again returns this unchanged.
     */
    fun withWeight(newWeight: Double): ShippingBottomSheetState {
        if (weight == newWeight) return this
        return copy(
            weight = newWeight,
            isEditingPrice = false,
            providerStateMap = emptyMap(),
            selectedTShirtSize = null,
            isTShirtSizeShippingFreeShippingEnabled = false,
        )
    }

    fun withPurchase(purchase: PurchaseV2, newWeight: Double): ShippingBottomSheetState {
        // Unlike withWeight this keeps providerStateMap and the size selection.
        return copy(weight = newWeight, purchase = purchase)
    }

    fun restoreState(saveState: SaveState): ShippingBottomSheetState {
        return copy(
            weight = saveState.weight,
            isEditingPrice = saveState.isEditingPrice,
            providerStateMap = saveState.providerStateMap,
            selectedTShirtSize = saveState.tShirtSizeSelection,
        )
    }

    fun updateSelections(
        selections: List<DraftShippingSelection>,
        userPackagingMeasurement: PackagingMeasurement?,
        packagingFeeAmount: Int?,
    ): ShippingBottomSheetState {
        // Uses the smallest selection weight unless that minimum is 0.0, in which case it falls
        // back to 1.0; for example weights 3.0 and 2.0 give 2.0, weights 0.0 and 2.0 give 1.0, and
        // no selections give 1.0.
        var newWeight = 1.0
        if (selections.isNotEmpty()) {
            val weights = selections.map { it.weight }
            val minWeight = weights.min()
            if (minWeight != 0.0) newWeight = minWeight
        }
        // A selection counts as free when flagged free or when its price equals the packaging fee,
        // for example price 49 with fee 49 leaves 0; alternative selections never count.
        val hasFreeShipping = isTShirtSizeShippingToggleEnabled == true &&
            selections.any {
                (it.isPriceFree || it.price - (packagingFeeAmount ?: 0) == 0) && !it.isAlternative
            }
        val newStateMap: Map<String, ProviderState> = selections.associate { selection ->
            val priceType = if (selection.price == 0 ||
                (isTShirtSizeShippingToggleEnabled == true && selection.price - (packagingFeeAmount ?: 0) == 0)
            ) {
                PriceType.FreeShipping
            } else {
                // Alternatives keep their stored price; in editable drafts the other selections
                // become TShirtShipping instead of a user-defined price.
                when {
                    selection.isAlternative -> PriceType.UserDefined(selection.price.toDouble())
                    isDraftEditable() -> PriceType.TShirtShipping
                    else -> PriceType.UserDefined(selection.price.toDouble())
                }
            }
            val product = allProducts.firstOrNull { it.id == selection.sizeId }
            // The map key is the product id when sizeId matches any product across all weights,
            // otherwise the provider name from the selection.
            val key = product?.id ?: selection.provider
            key to ProviderState(
                isSelected = true,
                priceType = priceType,
                currentUserInput = priceLabelForType(priceType),
            )
        }
        val base = copy(weight = newWeight, providerStateMap = newStateMap)
        // Read from the new copy, so the alert reflects the restored weight and selections rather
        // than the previous ones.
        val showAlert = base.showPriceAlert
        return base.copy(
            isEditingPrice = showAlert,
            selectedTShirtSize = if (userPackagingMeasurement != null) {
                // A packaging measurement builds a new size selection at the restored weight;
                // without one the current size selection is kept.
                PackagingOptions.ItemId(newWeight, userPackagingMeasurement)
            } else {
                base.selectedTShirtSize
            },
            isTShirtSizeShippingFreeShippingEnabled = hasFreeShipping,
            isPackagingFeeCheckBoxChecked = packagingFeeAmount != null,
        )
    }

    private fun refreshProviderStates(): ShippingBottomSheetState {
        val newMap = providerStateMap.toMutableMap()
        for ((providerId, state) in newMap) {
            var newState = state
            // The sorted options are rebuilt once for each map entry.
            val option = buildSortedOptions().find { it.providerId == providerId }
            if (option?.isSelected == true) {
                newState = newState.copy(priceType = PriceType.Unselected)
            }
            newMap[providerId] = newState
        }
        return copy(providerStateMap = newMap.toPersistentMap())
    }

    fun requiresPriceChoice(): Boolean {
        // Either the size toggle is on with at least one selected unpriced option, or, outside
        // price editing, exactly one unpriced option is selected, none is unavailable, and the
        // first non-alternative selection is itself unpriced.
        return (isTShirtSizeShippingToggleEnabled == true && countSelectedOptions() > 0) ||
            (!isEditingPrice && !anyHasUnavailable() && countSelectedOptions() == 1 && findFirstSelectableOption() != null)
    }

    private fun normalizeSelection(): ShippingBottomSheetState {
        // Prices are reset first, so applyFirstPriceType then switches the first non-alternative
        // selection from the reset state.
        return this.refreshProviderStates().applyFirstPriceType()
    }

    // Switches the first selected non-alternative option between free shipping and no price.
    fun applyFirstPriceType(): ShippingBottomSheetState {
        val option = selectedOptions().firstOrNull { !it.isAlternative } ?: return this
        // A toggle: FreeShipping becomes Unselected and any other type, Unselected included,
        // becomes FreeShipping.
        val newPriceType =
            if (option.priceType == PriceType.FreeShipping) PriceType.Unselected else PriceType.FreeShipping
        val updated = updateProviderState(option.providerId) { it.copy(priceType = newPriceType) }
        return if (isDraftEditable()) {
            // In editable drafts the free-shipping flag follows the new price type, so the two
            // stay paired.
            updated.copy(isTShirtSizeShippingFreeShippingEnabled = newPriceType == PriceType.FreeShipping)
        } else {
            updated
        }
    }

    fun findFirstSelectableOption(): ShippingItemState? {
        val option = selectedOptions().firstOrNull { !it.isAlternative }
        // Only the first selected non-alternative option is considered; if it is already priced,
        // null is returned even when later options are unpriced.
        return if (option != null && option.isSelectedUnpriced) option else null
    }

    private fun updateProviderState(
        providerId: String,
        update: (ProviderState) -> ProviderState,
    ): ShippingBottomSheetState {
        val current = getProviderState(providerId)
        return withProviderState(providerId, update(current))
    }

    fun getProviderState(providerId: String): ProviderState {
        // An unknown id yields a fresh default state, so callers never get null; nothing is stored
        // until withProviderState writes it.
        return providerStateMap[providerId] ?: ProviderState()
    }

    private fun anyHasUnavailable(): Boolean {
        return selectedOptions().any { it.isUnavailable }
    }

    private fun countSelectedOptions(): Int {
        return selectedOptions().count { it.isSelectedUnpriced }
    }

    private fun selectedOptions(): List<ShippingItemState> {
        return visibleOptions().filter { it.isSelected }
    }

    fun visibleOptions(): List<ShippingItemState> {
        // Editable drafts take their options from PackagingOptions; other cases use the sorted
        // product options filtered by visibility.
        return if (isDraftEditable()) {
            createHelper().selectableItems
        } else {
            buildSortedOptions().filter { it.isVisible }
        }
    }

    private fun currentRecommendedProductIds(): List<String> {
        // Without a category no product counts as recommended, whatever the weight data lists.
        if (categoryId == null) return emptyList()
        return shippingWeights.find { it.weight == weight }
            ?.recommendedProductIds ?: emptyList()
    }

    /**
     * Auto-onboarding happens only when the current attempt count is one of the counts listed by
     * dortaRexAttempts().
     */
    fun canAutoOnboardInstabox(): Boolean {
        // Every condition must hold, so an Instabox that is already selected or already onboarded
        // never triggers auto-onboarding.
        return isDraftEditable() &&
            isOnboardedToTShirtShippingSizes &&
            isInstaboxAvailable &&
            isInstaboxUnselected &&
            !isOnboardedToInstabox &&
            dortaRexAttempts().contains(dortaRexAttemptsCount)
    }

    fun needsOnboarding(): Boolean {
        return isDraftEditable() && !isOnboardedToTShirtShippingSizes
    }

    fun getHasMultipleWeights() = hasMultipleWeights

    fun createHelper(): PackagingOptions = PackagingOptions(this)

    fun getDuplicateSafeLabels(): List<String> = numberDuplicateLabels(nonStandardOptions)

    // Appends a running number per option name, starting at 1.
    private fun numberDuplicateLabels(options: List<ShippingItemState>): List<String> {
        // Every label gets a number, even a name that occurs once; for example names A, A, B give
        // A1, A2, B1.
        val counts = mutableMapOf<String, Int>()
        val labels = mutableListOf<String>()
        for (option in options) {
            val name = option.shippingOptionName
            val count = counts.getOrDefault(name, 1)
            labels.add(name + count)
            counts[name] = count + 1
        }
        return labels
    }

    val nonStandardOptions: List<ShippingItemState>
        get() = buildSortedOptions().filter { option -> option.isIntegrated }

    fun getWeights(): PersistentList<Double> {
        // Duplicate weights collapse and the result is ascending, for example 2.0, 1.0, 2.0 gives
        // 1.0, 2.0.
        return shippingWeights.map { it.weight }.distinct().sorted().toPersistentList()
    }

    fun hasNonBlockingOption(): Boolean {
        return selectedOptions().any { !it.isAlternative }
    }

    /**
     * In editable drafts the limit is Integer.MAX_VALUE, so this cannot become true there.
     */
    fun isSelectionComplete(): Boolean = selectedOptions().size >= getMaxSelections()

    /**
     * Also true for the -1.0 default, because any weight below 1.0 counts as missing.
     */
    fun needsWeightInput(): Boolean = weight < 1.0 || availableTShirtShippingProviderIds.isEmpty()

    fun hasSelectedOption(): Boolean {
        return isDraftEditable() && visibleOptions().any { it.isSelected }
    }

    fun isProviderSelected(providerId: String): Boolean = getProviderState(providerId).isSelected

    fun isDraftEditable(): Boolean {
        return isTShirtSizeShippingToggleEnabled == true &&
            purchaseType() == ShippingType.DRAFT &&
            availableTShirtShippingProviderIds.isNotEmpty()
    }

    fun distinctAlerts(): List<ShippingAlertV3> =
        allProducts.flatMap { it.alerts }.distinctBy { it.text }

    fun buildSortedOptions(): List<ShippingItemState> =
        currentProducts.map { product ->
            ShippingItemState.create(product, this)
        }.sortedWith(
            compareBy<ShippingItemState>(
                { it.shippingOptionName.lowercase() == "takeaway" },
                { !it.isSelected },
                { !it.isAlternative },
                ShippingItemState::providerPrice,
            )
        )

    fun allOptions(): List<ShippingItemState> =
        buildSortedOptions() + nonStandardOptions.toSet()

    fun hasVisibleOption(): Boolean = allOptions().any { it.isVisible }

    fun isRecommendedProduct(productId: String): Boolean =
        currentRecommendedProductIds().contains(productId)

    fun isProviderAvailable(providerId: String): Boolean =
        getProviderState(providerId).isSelected || !isSelectionComplete() || getMaxSelections() == 1

    fun getMaxSelections(): Int {
        // A draft allows unlimited selections when editable and otherwise 2; every purchase type
        // other than a draft allows 1.
        return when (purchaseType()) {
            ShippingType.DRAFT -> if (isDraftEditable()) Integer.MAX_VALUE else 2
            else -> 1
        }
    }

    fun purchaseType(): ShippingType {
        // No purchase means a draft; a purchase with multiple items means combined shipping.
        val purchase = this.purchase ?: return ShippingType.DRAFT
        if (purchase.isMultipleItems) return ShippingType.COMBINED_SHIPPING
        return ShippingType.SHIPPING
    }

    fun toSaveState(): SaveState {
       return SaveState(
           this.weight,
           this.isEditingPrice,
           this.providerStateMap,
           this.selectedTShirtSize
       )
    }

    /**
     * Only these four fields are saved; flags, provider lists and fees come back from the defaults
     * or from later updates.
     */
    @Parcelize
    data class SaveState(
        val weight: Double,
        val isEditingPrice: Boolean,
        val providerStateMap: Map<String, ProviderState>,
        val tShirtSizeSelection: PackagingOptions.ItemId?,
    ) : Parcelable
}

/**
 * The sheet openings (counted from 1 by the view model) on which Instabox onboarding is offered
 * on its own: the first one only.
 */
private fun dortaRexAttempts(): List<Int> = listOf(1)

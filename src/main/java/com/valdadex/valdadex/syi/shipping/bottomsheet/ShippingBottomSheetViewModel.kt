/*
 * A ViewModel for a shipping bottom sheet that lets the user choose a shipping option, provider,
 * weight and price. It then either adds a new shipping selection or edits an existing selection of
 * the active draft. On creation it loads the shipping options, the charity behind the draft's
 * promo code and the first donation's cause. It builds per-provider state from these and then
 * restores whatever was saved. Every emitted state is written into SavedStateHandle as a
 * Parcelable SaveState, and restoreState is queued only after the freshly built state, so saved
 * maps replace the fresh ones.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import base.ReduxViewModel
import com.valdadex.valdadex.syi.drafts.DraftDataSource
import com.valdadex.valdadex.syi.shipping.domain.CharityDataSource
import com.valdadex.valdadex.syi.shipping.domain.ShippingConfigurationDataSource
import com.valdadex.valdadex.syi.shipping.domain.ShippingOptionDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import io.realm.Realm
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Realm is nullable; when it is null, the edit transaction calls in onAddButtonClick do nothing.
 */
class ShippingBottomSheetViewModel @Inject constructor(
    private val saveStateHandle: SavedStateHandle,
    private val shippingOptionRepository: ShippingOptionDataSource,
    private val draftRepository: DraftDataSource,
    private val configurationRepository: ShippingConfigurationDataSource,
    private val charityRepository: CharityDataSource,
    private val realm: Realm?
) : ReduxViewModel<ShippingBottomSheetState>(
    ShippingBottomSheetState()
) {

    companion object {
        /**
         * Single key shared by saveState and restoreState.
         */
        private const val KEY_SAVE_STATE = "key-save-state"
    }

    /**
     * One-shot events: a new selection in add mode, dismissal after an edit is committed, and
     * showing (true) or hiding (false) the news banner.
     */
    val addedShippingEvent = SingleLiveEvent<DraftShippingSelection>()
    val dismissEvent = SingleLiveEvent<Unit>()
    val showNewsEvent = SingleLiveEvent<Boolean>()

    init {
        viewModelScope.launch {
            // Suspends until the repository emits a non-empty list, so an empty first emission
            // does not finish loading.
            val shippingOptionList = shippingOptionRepository.get().first { it.isNotEmpty() }
            // With no active draft or no promo code this is an empty string, and the charity
            // lookup is skipped.
            val promoCode = draftRepository.getActive().firstOrNull()?.draftContent?.promoCode.orEmpty()
            val charity = if (promoCode.isNotEmpty()) charityRepository.get(promoCode) else null
            // Reads the active draft a second time; a missing draft or an empty donation list
            // gives a null cause.
            val cause = draftRepository.getActive().firstOrNull()?.draftContent?.donations?.firstOrNull()?.cause
            onInitialDataLoaded(shippingOptionList, charity, cause)
        }
        // Saves on every state emission, including those before the initial data arrives.
        subscribe { saveState(it) }
    }

    private fun onInitialDataLoaded(
        shippingOptionList: List<DraftShippingOption>,
        charity: Charity?,
        cause: Cause?
    ) {
        viewModelScope.launchSetState {
            // Every option starts with its provider index at 0.
            val providerIndexMap = shippingOptionList.associate {
                it.id to 0
            }
            val providerStateMap = mutableMapOf<String, ProviderState>()
            shippingOptionList.forEach {
                // Keys are provider ids pooled across all options; putAll lets a later option
                // overwrite an id that an earlier one already used.
                providerStateMap.putAll(createProviderStateMapFor(it))
            }
            copy(
                providerIndexMap = providerIndexMap,
                providerStateMap = providerStateMap,
                shippingOptionList = shippingOptionList,
                isForceFreeShipping = charity?.isForceFreeShipping ?: false,
                sponsoredShippingProviders = cause?.sponsoredShippingProviders ?: emptyList()
            )
        }
        // Runs after the fresh state is queued, so a saved state from a previous instance wins.
        restoreState()
    }

    internal fun createProviderStateMapFor(shippingOptionV2: DraftShippingOption): Map<String, ProviderState> {
        // Integrated options start priced as Integrated; others stay Unselected until the user
        // picks a price type.
        val defaultPriceType = if (shippingOptionV2.isIntegrated) PriceType.Integrated else PriceType.Unselected

        return shippingOptionV2.providers
            .mapIndexed { index, provider ->
                val providerState = ProviderState(index, priceType = defaultPriceType)
                // The index is the provider's position within its option, so providers [a, b] give
                // a to 0 and b to 1.
                provider.provider to providerState
            }
            .toMap()
    }

    fun editShippingSelection(shippingSelectionIndex: Int) {
        viewModelScope.launch {
            // Returns quietly when there is no active draft or no shipping option exists for the
            // selection's provider.
            val shippingSelection = getShippingSelection(shippingSelectionIndex)
                ?: return@launch

            val shippingOption = shippingOptionRepository.get(shippingSelection.provider)
                ?: return@launch

            setState {
                stateFromEdit(shippingOption, shippingSelection)
            }
        }
    }

    fun onDialogShow() {
        // News shows only when it has not been dismissed, the sheet is not editing and the feature
        // flag is on.
        viewModelScope.withState {
            val promotEUFeatureFlag = configurationRepository.promotEUFeatureFlag
            if (!configurationRepository.hasDismissedShippingNews &&
                !it.isEditMode() &&
                promotEUFeatureFlag
            ) {
                showNewsEvent.value = true
            }
        }
    }

    fun onCloseNewsClick() {
        // Persisting the dismissal keeps onDialogShow from showing the news again.
        configurationRepository.setHasDismissedShippingNews()
        showNewsEvent.value = false
    }

    fun onAddButtonClick() = viewModelScope.launch {
        val state = currentState()
        val shippingSelection = when {
            // Edit mode needs a non-null editing index and an existing selection, otherwise
            // checkNotNull throws; add mode starts from an empty selection.
            state.isEditMode() -> checkNotNull(getShippingSelection(checkNotNull(state.editingShippingSelectionIndex)))
            else -> DraftShippingSelection()
        }

        // In edit mode the field writes below sit inside a Realm transaction begun here and
        // committed after packing.
        if (state.isEditMode()) realm?.beginTransaction()
        val activeShippingOption = checkNotNull(state.getActiveState()).shippingOption
        val activeShippingProvider = checkNotNull(state.getActiveShippingProvider())
        val priceState = checkNotNull(state.getPriceState())
        // Shipping option name
        var name = activeShippingOption.name
        // Shipping provider name, appended only if multiple providers are present
        val providerName = activeShippingProvider.name
        // For a multi-provider option, e.g. "Standard" with provider "Postal", the name becomes
        // "Standard postal".
        if (activeShippingOption.isMultiProvider) {
            name = String.format(Locale.getDefault(), "%s %s", name, providerName.lowercase(Locale.getDefault()))
        }

        // Pack values
        shippingSelection.apply {
            this.name = name
            // The price is zero when free shipping is forced by the charity or the provider is
            // sponsored by the cause; otherwise the price state's value goes through toInt, which
            // truncates any fraction.
            price = if (state.isForceFreeShipping ||
                state.sponsoredShippingProviders.contains(activeShippingProvider.provider)
            ) {
                0
            } else {
                priceState.price.toInt()
            }
            provider = activeShippingProvider.provider
            sizeId = state.getActiveSizeId()
            weight = state.getActiveWeight()
            // A fresh unique id is generated on both add and edit.
            uniqueId = DraftShippingSelection.generateUniqueId()
        }
        // An edit is committed and closes the sheet; a new selection is handed to the observer
        // instead.
        if (state.isEditMode()) {
            realm?.commitTransaction()
            dismissEvent.value = Unit
        } else {
            addedShippingEvent.value = shippingSelection
        }
    }

    private suspend fun getShippingSelection(shippingSelectionIndex: Int): DraftShippingSelection? {
        val draft = draftRepository.getActive().firstOrNull() ?: return null
        // Fails with an exception when draftContent is null or the index is outside
        // shippingSelections.
        return draft.draftContent!!.shippingSelections[shippingSelectionIndex]
    }

    fun onShippingOptionClick(shippingOption: DraftShippingOption) {
        viewModelScope.launchSetState {
            // Clicking the already active option keeps the state; switching options also ends
            // price editing.
            if (currentState().activeShippingOptionId == shippingOption.id) {
                copy()
            } else {
                setIsEditingPrice(false).copy(activeShippingOptionId = shippingOption.id)
            }
        }
    }

    fun onCollectionClick(index: Int) {
        viewModelScope.launchSetState {
            updateSelectedProviderIndex(index)
        }
    }

    fun onWeightProgressChanged(weightIndex: Int) {
        viewModelScope.launchSetState {
            setWeightIndex(weightIndex)
        }
    }

    fun onPriceSelectionChanged(priceType: PriceType) {
        viewModelScope.launchSetState {
            setPriceType(priceType)
        }
    }

    fun onPriceFocusChanged(isFocused: Boolean) {
        viewModelScope.launchSetState {
            setIsEditingPrice(isFocused)
        }
    }

    fun onAddNonIntegratedPriceButtonClick() {
        viewModelScope.launchSetState {
            setIsEditingPrice(true)
        }
    }

    fun onShippingSuggestionSelected(selection: DraftShippingSelection) {
        viewModelScope.launchSetState {
            // The suggestion's provider is used as the active option id, and its price becomes a
            // user-defined price as a Double.
            this.setIsEditingPrice(false)
                .copy(activeShippingOptionId = selection.provider)
                .setPriceType(PriceType.UserDefined(selection.price.toDouble()))
        }
    }

    fun onShippingCalculatorDoneClick() {
        viewModelScope.launchSetState {
            setIsEditingPrice(false)
        }
    }

    private fun saveState(state: ShippingBottomSheetState) {
        // Only the editing index, active option and the two provider maps are persisted; the
        // option list and the free-shipping and sponsorship data are reloaded from the
        // repositories in init.
        val saveState = SaveState(
            editingShippingSelectionId = state.editingShippingSelectionIndex,
            activeShippingOptionId = state.activeShippingOptionId,
            providerIndexMap = state.providerIndexMap,
            providerStateMap = state.providerStateMap
        )
        saveStateHandle.set(KEY_SAVE_STATE, saveState)
    }

    private fun restoreState() {
        // With nothing saved, the loaded state stays as it is.
        val saveState: SaveState = saveStateHandle.get<SaveState>(KEY_SAVE_STATE) ?: return
        viewModelScope.launchSetState {
            copy(
                editingShippingSelectionIndex = saveState.editingShippingSelectionId,
                activeShippingOptionId = saveState.activeShippingOptionId
            ).run {
                when {
                    // The two maps are applied together or not at all, so indexes and states come
                    // from the same snapshot.
                    saveState.providerStateMap != null && saveState.providerIndexMap != null -> {
                        copy(
                            providerIndexMap = saveState.providerIndexMap,
                            providerStateMap = saveState.providerStateMap
                        )
                    }
                    else -> this
                }
            }
        }
    }

    data class SaveState(
        val editingShippingSelectionId: Int?,
        val activeShippingOptionId: String?,
        val providerIndexMap: Map<String, Int>?,
        val providerStateMap: Map<String, ProviderState>?
    ) : Parcelable {

        /**
         * The read order has to mirror writeToParcel exactly: a flag and the editing index, the
         * option id string, then for each map a flag, a size and key-value pairs.
         */
        constructor(parcel: Parcel) : this(
            parcel.run {
                // A flag of 0 stands for null; otherwise the next int is the value.
                if (readInt() != 0) readInt() else null
            },
            parcel.readString(),
            parcel.run {
                if (readInt() != 0) {
                    val size = readInt()
                    val mutableMap = mutableMapOf<String, Int>()
                    repeat(size) {
                        // Keys were written with writeString from non-null map keys, hence the
                        // non-null assertion.
                        mutableMap[readString()!!] = readInt()
                    }
                    mutableMap
                } else {
                    null
                }
            },
            parcel.run {
                if (readInt() != 0) {
                    val size = readInt()
                    val mutableMap = mutableMapOf<String, ProviderState>()
                    repeat(size) {
                        // Each ProviderState goes in and out as a parcelable, in map order.
                        mutableMap[readString()!!] = readParcelable<ProviderState>(ProviderState::class.java.classLoader)!!
                    }
                    mutableMap
                } else {
                    null
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Null is a single 0; a value is written as 1 followed by the int, which is the shape
            // the constructor reads.
            when (editingShippingSelectionId) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(editingShippingSelectionId)
                }
            }
            parcel.writeString(activeShippingOptionId)
            when (providerIndexMap) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    // The count comes before the pairs so the reader knows how many entries to
                    // read.
                    parcel.writeInt(providerIndexMap.count())
                    providerIndexMap.forEach {
                        parcel.writeString(it.key)
                        parcel.writeInt(it.value)
                    }
                }
            }
            when (providerStateMap) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(providerStateMap.count())
                    providerStateMap.forEach {
                        parcel.writeString(it.key)
                        // The flags passed in are forwarded to each nested ProviderState.
                        parcel.writeParcelable(it.value, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks for the companion named CREATOR to rebuild SaveState from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<SaveState> {
            override fun createFromParcel(parcel: Parcel): SaveState {
                return SaveState(parcel)
            }

            /**
             * Arrays start filled with nulls for the platform to populate.
             */
            override fun newArray(size: Int): Array<SaveState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

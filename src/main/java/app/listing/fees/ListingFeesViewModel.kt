/*
 * Tracks which of two paid listing extras, a highlight and a rank-up, the user has selected, on
 * top of a Redux-style state container. Prices come from the billing repository and end the
 * loading state when they arrive, and observeListing adds the listing's active extras and billing
 * progress. Selection changes are emitted on a shared event flow, and deselections read from that
 * flow are applied here. The observed state's saveState is written to the SavedStateHandle, and
 * the constructor reads it back to restore selections after recreation.
 */
package app.listing.fees

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.core2.HighlightFeeEvent
import app.core2.HighlightedChange
import app.core2.SealedStateBase
import app.data.ItemListingRepository
import app.syi.edit.PublishSuccessResult
import base.ReduxViewModel
import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.FeatureToggleService as AppSettings

/**
 * Selections and isUpsell default to false when the SavedStateHandle holds nothing under their
 * keys, and enabled comes from the SyiInAppPurchases toggle.
 */
@HiltViewModel
internal class ListingFeesViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    configuration: AppSettings,
    private val feesEvents: MutableSharedFlow<SealedStateBase>,
    private val billingRepository: BillingRepository,
    private val itemListingRepository: ItemListingRepository,
) : ReduxViewModel<SyiPublishedExtrasState>(
    SyiPublishedExtrasState(
        enabled = configuration.isEnabled(AppSettings.FeatureToggle.SyiInAppPurchases),
        isHighlightSelected = savedStateHandle.get<SaveState>(ITEM_KEY_SAVE_STATE)?.isHighlightSelected ?: false,
        isRankUpSelected = savedStateHandle.get<SaveState>(ITEM_KEY_SAVE_STATE)?.isRankUpSelected ?: false,
        isUpsell = savedStateHandle.get<PublishSuccessResult>(ARG_PUBLISH_SUCCESS_RESULT)?.isUpsell ?: false,
    )
) {

    companion object {
        private const val ARG_PUBLISH_SUCCESS_RESULT = "arg-publish-success-result"
        private const val ITEM_KEY_SAVE_STATE = "key-save-state"
    }

    init {
        startObserving()
        feesEvents
            .onEach {
                when (it) {
                    is HighlightFeeEvent -> {
                        // Only deselections are applied from the flow, and notify is false, so the
                        // handler never emits an event back onto the flow it is reading.
                        if (!it.isSelected) setHighlightFee(false, false)
                    }

                    is HighlightedChange -> {
                        if (!it.isSelected) setPromoteFee(false, false)
                    }
                }
            }.launchIn(viewModelScope)

        viewModelScope.launch {
            observe {
                savedStateHandle[ITEM_KEY_SAVE_STATE] = it.saveState
            }
        }
    }

    private fun emitFeeEvent(event: SealedStateBase) = viewModelScope.launch {
        feesEvents.emit(event)
    }

    private fun startObserving() {
        // Loading stays true until the first billing status arrives; that reducer launches
        // setLoading(false) as a separate state update.
        setLoading(true)

        viewModelScope.launch {
            collectAndSetState(billingRepository.observeBillingStatus()) {
                setLoading(false)
                copy(
                    highlightPrice = it.highlightPrice,
                    rankUpPrice = it.rankUpPrice,
                )
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        launchSetState(viewModelScope) {
            copy(
                isLoadingPrice = isLoading,
            )
        }
    }

    fun observeListing(itemListing: ItemListing) {
        viewModelScope.launch {
            collectAndSetState(itemListingRepository.observeItemListingBids(itemListing.id)) {
                // An extra already active on the listing forces its selection to true; otherwise
                // the current user selection is kept.
                copy(
                    isListingLoaded = true,
                    isHighlightActivated = it.isHighlighted,
                    isRankUpActivated = it.isPromoted,
                    isHighlightSelected = it.isHighlighted || state.isHighlightSelected,
                    isRankUpSelected = it.isPromoted || state.isRankUpSelected
                )
            }
        }

        viewModelScope.launch {
            collectAndSetState(billingRepository.observeBillingInProgress()) {
                copy(
                    isBillingInProgress = it
                )
            }
        }
    }

    fun setHighlightFee(activated: Boolean, notify: Boolean = true) {
        // Once the listing has the highlight active, its selection is locked, so neither user
        // calls nor flow events can clear it.
        if (state.isHighlightActivated) return

        launchSetState(viewModelScope) {
            copy(
                isHighlightSelected = activated
            )
        }
        // This view model's own collector also receives the event; for false it calls
        // setHighlightFee(false, false), which sets the same value again and emits nothing.
        if (notify) emitFeeEvent(HighlightFeeEvent(activated))
    }

    fun setPromoteFee(activated: Boolean, notify: Boolean = true) {
        if (state.isRankUpActivated) return

        launchSetState(viewModelScope) {
            copy(
                isRankUpSelected = activated
            )
        }
        if (notify) emitFeeEvent(HighlightedChange(activated))
    }

    fun setHighlightSelected(selected: Boolean) = setHighlightFee(selected)

    fun setRankUpSelected(selected: Boolean) = setPromoteFee(selected)
}

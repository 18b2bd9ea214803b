/*
 * Drives the add-on purchase screen shown after a listing is published. State starts from a
 * feature toggle and the saved publish result, then billing, bid and commission flows fill it in
 * once a listing is loaded. A shared fees event flow links this model to other fee components: the
 * toggle actions emit deselect events, incoming events update the selection flags, and the reserve
 * price is reset or restored through it. When a purchase arrives, the chosen add-ons are written
 * onto the stored listing and the state is marked paid. OnItemListing must be handled before
 * PurchaseAction, because the purchase reads the late-initialized listing.
 */
package app.listing.state

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import io.realm.kotlin.Realm
import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.core2.FeesReservePrice
import app.core2.HighlightFeeEvent
import app.core2.HighlightedChange
import app.core2.ReservePriceChange
import app.core2.SealedStateBase
import app.data.CommissionRepository
import app.data.ItemListingRepositoryImpl
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import base.ReduxViewModel
import push.FeatureToggleService as AppSettings
import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseBody
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.ListingType
import app.syi.edit.PublishSuccessResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * isUpsell falls back to false when the navigation argument is absent or is not a
 * PublishSuccessResult.
 */
@HiltViewModel
class ListingPublishViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  configuration: AppSettings,
  private val feesEvents: MutableSharedFlow<SealedStateBase>,
  private val billingRepository: BillingRepository,
  private val itemListingRepository: ItemListingRepositoryImpl,
  private val commissionRepository: CommissionRepository,
  private val realm: Realm
) : ReduxViewModel<ListingState>(
  ListingState(
    enabled = configuration.isEnabled(AppSettings.FeatureToggle.SyiInAppPurchases),
    isUpsell = (savedStateHandle.get<Any>("arg-publish-success-result") as? PublishSuccessResult)?.isUpsell ?: false
  )
) {

  /**
   * Only loadListing sets this, and only when a publish result is present; reading it earlier
   * throws.
   */
  private lateinit var itemListing: ItemListing

  init {
    feesEvents
      .onEach { event ->
        when {
          // HighlightFeeEvent drives isHighlightSelected and HighlightedChange drives
          // isRankUpSelected. togglePromoted emits the first and toggleHighlighted the second,
          // each with false. Events matching no branch are ignored.
          event is HighlightFeeEvent -> viewModelScope.launchSetState {
            copy(isHighlightSelected = event.isSelected)
          }
          event is HighlightedChange -> viewModelScope.launchSetState {
            copy(isRankUpSelected = event.isSelected)
          }
          // Only an added reserve-price event restores the original price, undoing the zero set by
          // requestExit; FeesReservePrice(false) falls through.
          event is FeesReservePrice && event.added -> setState {
            copy(reservePrice = originalReservePrice)
          }
        }
      }
      .launchIn(viewModelScope)

    viewModelScope.launch {
      billingRepository.observePurchases()
        .collect {
          realm.safeWrite {
            // Each flag is the selected value ORed with the already-activated one, so a purchase
            // never clears a highlight or promotion the listing already had.
            copyToRealmOrNull(state.itemListing)?.let { listing ->
              listing.isPromoted = state.isRankUpSelected || state.isRankUpActivated
              listing.isHighlighted = state.isHighlightSelected || state.isHighlightActivated
              listing.reservePrice = state.reservePrice
            }
          }
          // isPaid is set even when no stored listing matches state.itemListing.
          setState {
            copy(isPaid = true)
          }
        }
    }

    viewModelScope.launch {
      billingRepository.observePrices()
        .collectAndSetState {
          copy(iapPrices = it)
        }
    }

    viewModelScope.launch {
      billingRepository.observeFirstAddonsSkuDowngrade()
        .collectAndSetState { isFirstAddonsSkuDowngrade ->
          copy(isFirstAddonsSkuDowngrade = isFirstAddonsSkuDowngrade)
        }
    }

    // Each value that select yields for exitImmediately is forwarded to the shared flow as
    // ReservePriceChange.
    select(ListingState::exitImmediately)
      .onEach { exitImmediately -> feesEvents.emit(ReservePriceChange(exitImmediately)) }
      .launchIn(viewModelScope)
  }

  /**
   * Emitting from a coroutine keeps callers non-suspending, and this model's own collector also
   * receives the event.
   */
  private fun sendEvent(event: SealedStateBase) = viewModelScope.launch {
    feesEvents.emit(event)
  }

  private fun launchPurchase(activity: Activity) {
    viewModelScope.launch {
      // The SKU key and the add-on body are read from state when the coroutine runs, so they
      // reflect the latest toggles.
      billingRepository.launchBillingFlow(
        activity = activity,
        skuKey = state.skuKey,
        skuData = AddonsPurchaseBody(
          reservePrice = state.reservePrice,
          highlighted = state.isHighlightSelected,
          promoted = state.isRankUpSelected
        ),
        purchaseMeta = PurchaseMeta.Factory.fromListing(itemListing)
      )
    }
  }

  private fun togglePromoted() {
    sendEvent(HighlightFeeEvent(false))
  }

  private fun toggleHighlighted() {
    sendEvent(HighlightedChange(false))
  }

  private fun requestExit() {
    viewModelScope.launch {
      // The price is zeroed before FeesReservePrice(false) is emitted. The collector restores the
      // price only for added events, so the zero stays.
      setState {
        copy(reservePrice = 0)
      }
      feesEvents.emit(FeesReservePrice(false))
    }
  }

  private fun loadListing(itemListing: ItemListing, publishSuccessResult: PublishSuccessResult?) {
    // Without a publish result the call does nothing, and itemListing stays unset.
    publishSuccessResult ?: return

    this.itemListing = itemListing

    // The reservation price is stored twice so that originalReservePrice can later restore
    // reservePrice after a reset.
    viewModelScope.launchSetState {
      copy(
        itemListing = itemListing,
        reservePrice = publishSuccessResult.reservationPrice,
        originalReservePrice = publishSuccessResult.reservationPrice
      )
    }

    // Each call launches a new set of collectors, so loading more than once leaves the earlier
    // ones running alongside.
    viewModelScope.launch {
      itemListingRepository.observeItemListingBids(itemListing.id)
        .collectAndSetState {
          copy(
            isHighlightActivated = it.isHighlighted,
            isRankUpActivated = it.isPromoted
          )
        }
    }

    viewModelScope.launch {
      billingRepository.observeShippingFees()
        .collectAndSetState {
          copy(skuDetails = it)
        }
    }

    viewModelScope.launch {
      commissionRepository
        .observeFeed(
          itemListing.category?.categoryId ?: 0,
          ListingType.getName(itemListing.type),
          itemListing.price
        )
        .collectAndSetState {
          copy(commissions = it)
        }
    }
  }

  fun onAction(event: ListingEvent) {
    when (event) {
      is OnItemListing -> loadListing(event.itemListing, event.publishSuccessResult)
      TogglePromotedAction -> togglePromoted()
      ToggleHighlightedAction -> toggleHighlighted()
      ExitAction -> requestExit()
      is PurchaseAction -> launchPurchase(event.activity)
    }
  }
}

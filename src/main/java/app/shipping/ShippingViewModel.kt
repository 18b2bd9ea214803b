/*
 * Runs the shipping step of a listing draft. It combines the active draft, the offered shipping
 * weights and the session regions into screen state, removes draft selections whose size is no
 * longer offered, and builds a charity offer message from the draft's promo code. UI events come
 * in through onEvent and lead either to Realm writes on a copy of the draft or to one-shot
 * ShippingAction emissions on events. Results from the shipping sheet come back through the
 * injected shippingResultEvents flow; they replace the draft's selections and region lock, then
 * close the sheet. The isShippingBottomSheetShowing flag in state stops the sheet from opening
 * twice and is cleared when a result or a dismissal arrives.
 */
package app.shipping

import androidx.lifecycle.viewModelScope
import app.data.SessionRepository
import app.data.UserListingsRepository
import io.realm.kotlin.Realm as RealmDatabase
import app.listing2.AnalyticsLogger
import app.listing3.ListingDraftRepository
import app.packaging.CharityRepository
import app.packaging.ListingService
import app.packaging.toPackagingMeasurement
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import app.resources2.ResourceIds2
import app.text.TextResources
import base.ReduxViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import app.core2.ShippingResult
import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProductV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingWeightV3
import com.valdadex.valdadex.models.selling.config.Region
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.collections.immutable.toPersistentList
import push.FeatureToggleService
import valdadex.components.compose.parseHtml

class ShippingViewModel(
    draftRepository: ListingDraftRepository,
    private val shippingV3Repository: ListingService,
    private val charityRepository: CharityRepository,
    private val shippingResultEvents: MutableSharedFlow<ShippingResult>,
    private val resourceProvider: TextResources,
    private val configuration: FeatureToggleService,
    private val realm: RealmDatabase,
    private val syiAnalytics: AnalyticsLogger,
    sellConfigRepository: SessionRepository,
    userDataSource: UserListingsRepository,
) : ReduxViewModel<ShippingState>(ShippingState()) {

    /**
     * Holds one combined emission together with the charity and cause derived from its draft.
     */
    private data class DraftResult(
        val activeDraft: ListingDraft?,
        val shippingWeights: List<ShippingWeightV3>,
        val regions: List<Region>,
        val charity: Charity?,
        val cause: Cause?,
    )

    /**
     * With no replay and no buffer, an action emitted while nothing collects events is dropped, so
     * actions are one-shot rather than sticky.
     */
    private val mutableEvents = MutableSharedFlow<ShippingAction>()
    val events: SharedFlow<ShippingAction> = mutableEvents.asSharedFlow()

    init {
        FirebaseCrashlytics.getInstance().log("Init ShippingViewModel")
        viewModelScope.launch {
            // combine emits only after every source has emitted once, and the weight and session
            // sources are filtered to non-empty, so state is filled only after both have loaded.
            // Any later emission from any source runs createDraftResult again, including its
            // suspending charity lookup.
            combine(
                draftRepository.observeListing(),
                shippingV3Repository.observeWeights(includeTakeaway = true).filter { it.isNotEmpty() },
                sellConfigRepository.observeSession().filter { it.isNotEmpty() },
            ) { draft, shippingWeights, regions ->
                createDraftResult(draft, shippingWeights, regions)
            }.collect { result ->
                // Remove selections whose size is no longer offered by any shipping product.
                if (result.shippingWeights.isNotEmpty()) {
                    // Flat list of every product id across all weights; for example, weights with
                    // products [a, b] and [c] give [a, b, c], and a selection whose sizeId is d is
                    // then marked for removal.
                    val selectedProductsById = result.shippingWeights.flatMap { weight -> weight.products.map { it.id } }
                    // takeIf turns an empty result into null, so no write or OnSelectionsRemoved
                    // event happens when nothing is stale; a null draft also gives null.
                    val selectionsToRemove = result.activeDraft?.draftContent?.shippingSelections
                        ?.filter { selected -> selectedProductsById.none { it == selected.sizeId } }
                        ?.takeIf { it.isNotEmpty() }

                    if (selectionsToRemove != null) {
                        // Launched apart from the collector, so the state update below does not
                        // wait for the write.
                        viewModelScope.launch {
                            realm.safeWrite {
                                copyToRealm(result.activeDraft ?: return@safeWrite)
                                    ?.draftContent?.shippingSelections
                                    ?.removeAll(selectionsToRemove)
                            }
                            // Sent only after the write block has returned.
                            emitEvent(ShippingAction.OnSelectionsRemoved)
                        }
                    }
                }

                // Null when there is no charity or it lists no sponsored providers; empty when
                // none of the offered providers match.
                val shippingProviderNames = buildShippingProviderNames(result.shippingWeights, result.charity)
                viewModelScope.launchSetState {
                    copy(
                        draft = result.activeDraft,
                        shippingWeights = result.shippingWeights,
                        regions = result.regions,
                        charityOfferMessage = result.charity?.name?.let { charityName ->
                            parseHtml(
                                if (shippingProviderNames?.isNotEmpty() == true) {
                                    resourceProvider.getFormattedString(
                                        ResourceIds2.charity_shipping_offer_with_providers,
                                        charityName, shippingProviderNames,
                                    )
                                } else {
                                    resourceProvider.getFormattedString(
                                        ResourceIds2.charity_shipping_offer,
                                        charityName,
                                    )
                                },
                            )
                        },
                        cause = result.cause,
                    ).bumpChangeCounter()
                }
            }
        }

        viewModelScope.launch {
            // Repeated equal results are skipped here; onShippingResult also clears the replay
            // cache.
            shippingResultEvents.distinctUntilChanged().collect(::onShippingResult)
        }

        viewModelScope.launch {
            // Read once at creation; until it returns, state keeps its default value.
            val isEnabled = configuration.fetchToggle(FeatureToggleService.FeatureToggle.TShirtSizeShippingSelector)
            setState { copy(isTShirtSizeShippingEnabled = isEnabled) }
        }

        /**
         * Each user emission replaces the whole measurement list in state.
         */
        userDataSource.observeListings().map { user ->
            user.valdadexPackageMeasurements
                .map { it.toPackagingMeasurement() }
                .toPersistentList()
        }
            .onEachSetState { measurements ->
                copy(valdadexListings = measurements)
            }
            .launchIn(viewModelScope)
    }

    /**
     * EditShippingClick always opens the sheet, while OfferShippingClick opens it only when there
     * are no shipping options yet.
     */
    fun onEvent(event: ShippingEvent) = when (event) {
        ShippingEvent.OfferPickupClick -> togglePickup()
        ShippingEvent.OfferShippingClick -> onContinueClicked()
        ShippingEvent.ShippingRegionClick -> emitEvent(ShippingAction.ShowBuyer)
        ShippingEvent.ToggleDetailedShippingProductsInfo -> onShippingToggled()
        ShippingEvent.EditShippingClick -> {
            completeShipping()
        }
    }

    fun isShippingHiddenUntilCategorySet(): Boolean {
        // Checked at call time and not kept in state.
        return configuration.isEnabled(FeatureToggleService.FeatureToggle.SyiShippingHiddenUntilCategorySet)
    }

    private suspend fun createDraftResult(
        activeDraft: ListingDraft?,
        shippingWeights: List<ShippingWeightV3>,
        regions: List<Region>,
    ): DraftResult {
        val promoCode = activeDraft?.draftContent?.promoCode
        // A charity is looked up only for a non-empty promo code, and only the first donation's
        // cause is used.
        val charity = if (promoCode.isNullOrEmpty()) {
            null
        } else {
            charityRepository.getCharity(promoCode)
        }
        val cause = activeDraft?.draftContent?.donations?.firstOrNull()?.cause
        return DraftResult(activeDraft, shippingWeights, regions, charity, cause)
    }

    private fun buildShippingProviderNames(
        shippingWeights: List<ShippingWeightV3>,
        charity: Charity?,
    ): String? {
        val charityShippingProviders = charity?.sponsoredShippingProviders

        if (charityShippingProviders != null) {
            // Flattens all products, drops those without a provider, keeps one per provider id,
            // then keeps sponsored ones; for example, providers P1, P1, P2, P3 with sponsored [P1,
            // P3] join as "P1 name, P3 name".
            return shippingWeights
                .fold(mutableListOf<ShippingProductV3>()) { list, weights ->
                    list.addAll(weights.products)
                    list
                }
                .mapNotNull { it.provider }
                .distinctBy { it.id }
                .filter { charityShippingProviders.contains(it.id) }
                .map { it.name }
                .joinToString(", ")
        } else {
            return null
        }
    }

    private fun togglePickup(): Job {
        return viewModelScope.launch {
            realm.safeWrite {
                state.draft?.let { content ->
                    copyToRealm(content)?.also { draft ->
                        val isPickup = draft.draftContent?.isPickup == false
                        draft.draftContent?.isPickup = isPickup
                        syiAnalytics.logEvent(
                            "syi_pickup",
                            "boolean_value" to if (isPickup) "1" else "0",
                        )
                    }
                }
            }
        }
    }

    private fun onShippingToggled() {
        viewModelScope.launchSetState { copy(isTShirtSizeShippingSectionExpanded = !isTShirtSizeShippingSectionExpanded) }
    }

    private fun onContinueClicked() {
        // Analytics logs "1" when there are no options; that case opens the sheet, and otherwise
        // existing selections are cleared before the item is shown.
        val isZeroShippingOption = state.shippingOptions.isEmpty()
        syiAnalytics.logEvent(
            "syi_shipped",
            "boolean_value" to if (isZeroShippingOption) "1" else "0",
        )
        if (isZeroShippingOption) {
            completeShipping()
        } else if (!isZeroShippingOption) {
            showBuyerAddressEditor()
        }
    }

    private fun showBuyerAddressEditor(): Job {
        return viewModelScope.launch {
            // Stops with no event when there is no draft or the write gives back null.
            val draft = realm.safeWriteOne {
                state.draft?.let { copyToRealm(it) }
                    ?.apply { draftContent?.shippingSelections?.clear() }
            } ?: return@launch
            emitEvent(ShippingAction.ShowItem(draft))
        }
    }

    private fun onShippingResult(result: ShippingResult) {
        // Clears the replayed result so a later subscriber to the shared flow does not receive it
        // again.
        shippingResultEvents.resetReplayCache()
        // A dismissal closes the sheet without touching the draft.
        if (result.isDismissed) {
            closeShippingSheet()
            return
        }
        viewModelScope.launch {
            // NonCancellable lets the write finish even if viewModelScope is cancelled while it
            // runs.
            withContext(NonCancellable) {
                realm.safeWrite {
                    val draft = copyToRealmOrNull(state.draft) ?: return@safeWrite

                    // Old selection objects are deleted from Realm before the new ones are added.
                    draft.draftContent?.shippingSelections?.let { delete(it) }
                    draft.draftContent?.selectedSizeCategory = result.selectedSizeCategory ?: ""
                    result.selected.forEach { shippingOption ->
                        val selectedPrice = if (shippingOption.isAlternative) {
                            shippingOption.effectivePrice.toInt()
                        } else {
                            shippingOption.effectivePrice.toInt() + (result.packagingFeeSek ?: 0)
                        }
                        val selection = DraftShippingSelection()
                        selection.name = shippingOption.providerName
                        selection.price = selectedPrice
                        selection.weight = shippingOption.providerWeight
                        selection.sizeId = shippingOption.providerSizeId
                        selection.provider = shippingOption.providerId
                        selection.sizeCategory = shippingOption.productSizeCategory
                        // The fee is stored on every selection, including alternatives whose price
                        // leaves it out.
                        selection.packagingFee = result.packagingFeeSek

                        draft.draftContent?.shippingSelections?.add(selection)

                        val lockedToRegion =
                            state.findProductBySizeId(selection.sizeId)?.regionLockExpandableTo

                        // Evaluated again for each selection, so with no selected region the last
                        // selection decides. With no region and no product lock it becomes
                        // "Sweden"; with no region it takes the product's lock; with a region and
                        // an empty lock it takes the first region's id; otherwise the lock stays.
                        draft.draftContent?.regionLock = when {
                            state.selectedRegion == null && lockedToRegion.isNullOrEmpty() -> "Sweden"
                            state.selectedRegion == null && !lockedToRegion.isNullOrEmpty() -> lockedToRegion
                            draft.draftContent?.regionLock?.isEmpty() == true -> state.regions.first().id
                            else -> draft.draftContent?.regionLock
                        }
                    }
                }
            }
        }
        // Runs without waiting for the write launched above.
        closeShippingSheet()
    }

    private fun closeShippingSheet() {
        viewModelScope.launchSetState { copy(isShippingBottomSheetShowing = false) }
        // The flag is cleared even when there is no draft, but then no ShowItem is sent.
        val draft = state.draft ?: return
        emitEvent(ShippingAction.ShowItem(draft))
    }

    private fun completeShipping() {
        // Prevents a second OpenShippingOptions while the sheet is marked as showing.
        if (state.isShippingBottomSheetShowing) {
            return
        }
        viewModelScope.launchSetState { copy(isShippingBottomSheetShowing = true) }
        emitEvent(ShippingAction.OpenShippingOptions)
    }

    /**
     * Each emission gets its own coroutine, so callers never suspend on emit.
     */
    private fun emitEvent(event: ShippingAction) = viewModelScope.launch {
        mutableEvents.emit(event)
    }
}

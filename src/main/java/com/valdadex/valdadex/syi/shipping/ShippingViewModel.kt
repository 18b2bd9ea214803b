/*
 * Backs the shipping step of a listing draft: a combined flow of the active draft, shipping
 * options and regions feeds a Redux-style state, and user events change the draft inside Realm
 * transactions. No state arrives until both options and regions are non-empty, and each emission
 * passes isValidDraft, which closes the screen through finishEvent on failure. Selection changes
 * hand the draft to saveDraftObserver, while the bottom sheet opens through
 * showShippingBottomSheetEvent, guarded by a showing flag in state. The region request started in
 * init is cancelled in onCleared.
 */
package com.valdadex.valdadex.syi.shipping

import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.Region
import base.ReduxViewModel
import com.valdadex.valdadex.syi.drafts.DraftDataSource
import com.valdadex.valdadex.syi.shipping.domain.CharityDataSource
import com.valdadex.valdadex.syi.shipping.domain.RegionDataSource
import com.valdadex.valdadex.syi.shipping.domain.ShippingOptionDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.RealmUtils
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import okhttp3.Call

class ShippingViewModel @Inject constructor(
        private val realm: Realm,
        draftRepository: DraftDataSource,
        shippingOptionRepository: ShippingOptionDataSource,
        regionRepository: RegionDataSource,
        private val charityRepository: CharityDataSource,
        userSalesManager: UserSalesManager
) : ReduxViewModel<ShippingState>(
        ShippingState()
) {

    /**
     * Kept only so onCleared can cancel the region request if it is still running.
     */
    private var fetchRegionCall: Call? = null
    /**
     * Carries the index of the selection to edit, or -1 when a new selection is being added.
     */
    val showShippingBottomSheetEvent = SingleLiveEvent<Int>()
    val finishEvent = SingleLiveEvent<Unit>()
    val saveDraftObserver = SingleLiveEvent<ListingDraft>()

    init {
        FirebaseCrashlytics.getInstance().log("Init ShippingViewModel")

        viewModelScope.launch {
            // combine emits only after every source has emitted once, so with the empty-list
            // filters the screen gets no state until both server fetches have filled Realm; after
            // that, a new value from any source runs createDraftResult again.
            combine(
                    draftRepository.getActive(),
                    shippingOptionRepository.get()
                            .filter { it.isNotEmpty() },
                    regionRepository.get().filter { it.isNotEmpty() },
                    ::createDraftResult
            )
                    .collect { result: DraftResult ->
                        if (isValidDraft(result.activeDraft, currentState().activeDraft)) {
                            // All five values are written in one copy, so the draft, options,
                            // regions, charity and cause in state always come from the same
                            // emission.
                            launchSetState(viewModelScope) {
                                copy(
                                        activeDraft = result.activeDraft,
                                        shippingOptions = result.shippingOptions,
                                        regions = result.regions,
                                        charity = result.charity,
                                        cause = result.cause
                                ).incrementChangeCounter()
                            }
                        }
                    }
        }

        fetchRegionCall = userSalesManager.fetchRegions()
        // The options the sheet lists come from the server into Realm; the state waits for them.
        userSalesManager.fetchShippingOptionsV2()
    }

    /**
     * A null draft counts as valid; only a Realm object that is no longer valid fails this check,
     * which reports to Crashlytics and fires finishEvent so the screen closes instead of reading a
     * dead object.
     */
    internal fun isValidDraft(emittedDraft: ListingDraft?, currentDraft: ListingDraft?): Boolean {
        val isEmittedDraftInvalid = emittedDraft?.run { !RealmUtils.isValid(this) } ?: false
        val isCurrentDraftInvalid = currentDraft?.run { !RealmUtils.isValid(this) } ?: false

        return if (isEmittedDraftInvalid || isCurrentDraftInvalid) {
            FirebaseCrashlytics.getInstance().recordException(Exception(
                    "Active draft was invalid " +
                            "isEmittedDraftInvalid: $isEmittedDraftInvalid " +
                            "isCurrentDraftInvalid: $isCurrentDraftInvalid")
            )
            finishEvent.value = Unit

            false
        } else {
            try {
                // Comparing against the current draft can throw; that is treated as an invalid draft
                if (emittedDraft?.equals(currentState().activeDraft) == true) true else true
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                finishEvent.value = Unit

                false
            }
        }
    }

    /**
     * The promo code and the first donation's cause are read only from a valid draft; a null or
     * empty promo code skips the charity lookup, so charity is null, while a non-empty code
     * suspends on charityRepository.get.
     */
    internal suspend fun createDraftResult(
            activeDraft: ListingDraft?,
            shippingOptions: List<DraftShippingOption>,
            regions: List<Region>
    ): DraftResult {
        val promoCode =
                if (RealmUtils.isValid(activeDraft)) activeDraft?.draftContent?.promoCode
                else null

        val charity =
                if (promoCode.isNullOrEmpty()) null
                else charityRepository.get(promoCode)

        val cause =
                if (RealmUtils.isValid(activeDraft)) activeDraft?.draftContent?.donations?.firstOrNull()?.cause
                else null

        return DraftResult(
                activeDraft = activeDraft,
                shippingOptions = shippingOptions,
                regions = regions,
                charity = charity,
                cause = cause
        )
    }

    //region events
    fun offerShippingClicked() {
        // Works as a toggle: with no selections the sheet opens, and with one or more the same
        // button clears them all.
        currentState().selections.isEmpty().let {
            if (it) showBottomSheet()
            else if (!it) clearShippingSelections()
        }
    }

    private fun showBottomSheet(shippingSelectionIndex: Int = -1) {
        // Stops a second click from opening the sheet again before bottomSheetDismissed resets the
        // flag.
        if (currentState().isShippingBottomSheetShowing) return

        launchSetState(viewModelScope) { copy(isShippingBottomSheetShowing = true) }
        showShippingBottomSheetEvent.value = shippingSelectionIndex
    }

    private fun clearShippingSelections() {
        // Without an active draft there is nothing to clear; draftContent is assumed non-null here
        // and in the other handlers.
        val activeDraft = currentState().activeDraft ?: return

        safeExecuteTransaction {
            activeDraft.draftContent!!.shippingSelections.clear()
        }

        saveDraftObserver.value = activeDraft
    }

    fun addShippingButtonClicked() {
        showBottomSheet()
    }

    fun offerPickupClicked() {
        val activeDraft = currentState().activeDraft ?: return

        safeExecuteTransaction {
            // Flips pickup inside a transaction; unlike the selection handlers, this one does not
            // push the draft to saveDraftObserver.
            activeDraft.draftContent!!.isPickup = !activeDraft.draftContent!!.isPickup
        }
    }

    fun addShippingSelection(selection: DraftShippingSelection) {
        val activeDraft = currentState().activeDraft ?: return
        safeExecuteTransaction {
            // Setting listIndex to the size before adding makes it equal the new position: with
            // two selections present, the new one gets 2.
            selection.listIndex = activeDraft.draftContent!!.shippingSelections.size
            activeDraft.draftContent!!.shippingSelections.add(selection)
            // Runs inside the same transaction, so the new selection and the region lock are
            // written together.
            setRegionLock(activeDraft, selection)
        }

        saveDraftObserver.value = activeDraft
    }

    /**
     * Uses the provider's regionLockExpandableTo when no region is selected or the selected region
     * can expand to it; otherwise keeps the existing lock, or falls back to the first region's id
     * when the lock is null or empty. An unknown provider throws, inside the caller's transaction.
     */
    internal fun setRegionLock(activeDraft: ListingDraft, selection: DraftShippingSelection) {
        val state = currentState()
        val shippingProvider = state.getShippingProvider(selection.provider)
                ?: throw IllegalStateException("Required value was null.")

        val expandableTo = state.selectedRegion
                ?.expandableTo
                ?.contains(shippingProvider.regionLockExpandableTo)
                ?: false

        activeDraft.draftContent!!.regionLock = when {
            state.selectedRegion == null || expandableTo -> shippingProvider.regionLockExpandableTo
            activeDraft.draftContent!!.regionLock.isNullOrEmpty() -> state.regions.first().id

            else -> activeDraft.draftContent!!.regionLock
        }
    }

    fun bottomSheetDismissed() {
        // The flag is cleared before the draft check, so the sheet can open again even when there
        // is no active draft.
        launchSetState(viewModelScope) { copy(isShippingBottomSheetShowing = false) }
        val activeDraft = currentState().activeDraft ?: return

        saveDraftObserver.value = activeDraft
    }

    fun deleteClicked(selection: DraftShippingSelection) {
        // The state's own selection list is changed in place; every entry with the same uniqueId
        // is removed, then indices are renumbered from zero, so deleting index 1 of three turns
        // the remaining 0 and 2 into 0 and 1.
        val listings = currentState().selections as MutableList<DraftShippingSelection>

        safeExecuteTransaction {
            listings.removeAll { it.uniqueId == selection.uniqueId }
            listings.forEachIndexed { index, shippingSelection -> shippingSelection.listIndex = index }
        }

        val activeDraft = currentState().activeDraft ?: return
        saveDraftObserver.value = activeDraft
    }

    fun editClicked(selection: DraftShippingSelection) {
        // Passes the selection's listIndex so the sheet opens on that entry rather than on a new
        // one.
        showBottomSheet(selection.listIndex)
    }
    //endregion

    override fun onCleared() {
        super.onCleared()
        FirebaseCrashlytics.getInstance().log("onCleared ShippingViewModel")

        // Only the region request is held and cancelled here; the shipping options fetch from init
        // is not tracked.
        fetchRegionCall?.cancel()
        fetchRegionCall = null
    }

    /**
     * Bundles one combined emission so the collector can validate and apply it as a unit.
     */
    internal data class DraftResult(
            val activeDraft: ListingDraft?,
            val shippingOptions: List<DraftShippingOption>,
            val regions: List<Region>,
            val charity: Charity?,
            val cause: Cause?
    )
}

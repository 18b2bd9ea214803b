/*
 * Backs the screen shown after a listing is published. It merges the seller's ended listings,
 * other active listings and the newly published one into state, along with whether payment
 * onboarding applies. Then it signals the screen to show the confirmation. fetch stores the item
 * id in the SavedStateHandle, so a recreated instance finds it in init and reloads instead of
 * replaying the publish sound. The listing requests are callback APIs wrapped as suspend functions
 * and run concurrently. postSimilar separately creates a draft from a listing, using
 * buttonProgress to block repeat taps.
 */
package com.valdadex.valdadex.syi.publishconfirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.dao.DraftListingDao
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.data.repositories.PaymentDataSource
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import base.ReduxViewModel
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import io.realm.Realm
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SyiPublishConfirmationViewModel @Inject constructor(
    private val realm: Realm,
    private val stateHandle: SavedStateHandle,
    private val draftListingDao: DraftListingDao,
    private val sellingManager: SellingManager,
    private val accountManager: AccountManager,
    private val paymentDataSource: PaymentDataSource,
    private val accountDataSource: AccountDataSource,
) : ReduxViewModel<SyiPublishConfirmationState>(SyiPublishConfirmationState()) {

    /**
     * One-shot events for the screen: finish fires when the id or user is missing, and
     * showPublishConfirmation fires after the merged listings have been handed to setState.
     */
    val showPublishConfirmation = SingleVoidLiveEvent()
    val finish = SingleVoidLiveEvent()
    val sellSimilarSuccess = SingleLiveEvent<String>()
    val sellSimilarError = SingleLiveEvent<String?>()
    val playPublishSound = SingleVoidLiveEvent()

    companion object {
        private const val SAVE_STATE_ITEM_ID = "save-state-item-id"
    }

    init {
        // A null here means fetch has not yet run for this saved state, so the sound plays only on
        // first creation and not after recreation.
        val safePublishedItemId = stateHandle.get<Int>(SAVE_STATE_ITEM_ID)
        if (safePublishedItemId != null) {
            fetch(safePublishedItemId)
        } else {
            viewModelScope.launch {
                // first() reads the current setting once rather than collecting further changes.
                val isInAppSoundsEnabled = accountDataSource.isInAppSoundsEnabled.first()
                if (isInAppSoundsEnabled) {
                    playPublishSound.call()
                }
            }
        }
    }

    fun fetch(publishedItemId: Int) {
        // The id is saved before it is checked, so even -1 is stored and a restored instance will
        // call fetch(-1) and finish again.
        stateHandle[SAVE_STATE_ITEM_ID] = publishedItemId
        val user = accountManager.currentUser
        if (publishedItemId == -1 || user == null) {
            FirebaseCrashlytics.getInstance().recordException(Exception("publishedItemId or user was missing"))
            finish.call()
        } else {
            safeExecuteTransaction {
                ItemListing.fromId(realm, publishedItemId)
            }

            val publishedListing = getPublishedListing(publishedItemId)

            viewModelScope.launch {
                // All three requests start before any await, so they run in parallel; awaiting in
                // a different order does not delay the total.
                val isPaymentOnboardingDeferred = async { paymentDataSource.fetch() }
                val activeListingsDeferred = async { getActiveListings(publishedItemId) }
                val endedListingsDeferred = async { getEndedListings() }

                val endedListings = endedListingsDeferred.await()
                val activeListings = activeListingsDeferred.await()
                // Ended listings come first, then the other active ones, with the published one
                // last; for example ended [E1, E2], active [A1] and published [P] give [E1, E2,
                // A1, P].
                val listings = endedListings + activeListings + publishedListing

                val paymentConfiguration = isPaymentOnboardingDeferred.await()
                // A null payment configuration is treated as no onboarding.
                val paymentOnboarding = paymentConfiguration?.isPaymentOnboarding() ?: false
                setState {
                    copy(
                        listings = listings,
                        isPaymentOnboarding = paymentOnboarding
                    )
                }
                showPublishConfirmation.call()
            }
        }
    }

    private fun getPublishedListing(publishedItemId: Int): List<ItemListing> {
        // If there is no active draft, or fromDraftListing returns null, the published part of the
        // list is empty. The listing is built without images.
        val firstDraft: ListingDraft = draftListingDao.findActiveDraft() ?: return emptyList()
        val publishedListing = ItemListing.fromDraftListing(
            listingDraft = firstDraft,
            isPreview = false,
            itemId = publishedItemId,
            includeImages = false,
        )
        return publishedListing?.let { listOf(it) } ?: emptyList()
    }

    private suspend fun getActiveListings(publishedItemId: Int): List<ItemListing> {
        return suspendCancellableCoroutine { cont ->
            val callback = object : ItemListing.ListCallback {
                override fun onResult(
                    success: Boolean,
                    errorCode: Int,
                    errorMessage: String?,
                    hasMore: Boolean,
                    newItems: List<ItemListing?>
                ) {
                    // Ignores a callback that arrives after cancellation, so the continuation is
                    // never resumed once it is no longer active.
                    if (!cont.isActive) return
                    val activeListings =
                        newItems.filterNotNull().filter { it.id != publishedItemId }.reversed()
                    cont.resume(activeListings)
                }
            }
            sellingManager.fetchActiveListedItems(SellingManager.ForSaleFilter.ALL, 0, callback)
        }
    }

    private suspend fun getEndedListings(): List<ItemListing> {
        return suspendCancellableCoroutine { cont ->
            val callback = object : ItemListing.ListCallback {
                override fun onResult(
                    success: Boolean,
                    errorCode: Int,
                    errorMessage: String?,
                    hasMore: Boolean,
                    newItems: List<ItemListing?>
                ) {
                    if (!cont.isActive) return
                    // Same bridging as the active listings, but nothing is excluded and every
                    // non-null item is kept in reverse order.
                    val endedListings = newItems.filterNotNull().reversed()
                    cont.resume(endedListings)
                }
            }
            sellingManager.fetchUnsoldItems(SellingManager.UnsoldFilter.ALL, 0, callback)
        }
    }

    fun postSimilar(itemListing: ItemListing?) {
        // While buttonProgress is true, further taps are ignored, and a null listing is also
        // ignored.
        if (!currentState().buttonProgress && itemListing != null) {
            launchSetState(viewModelScope) { copy(buttonProgress = true) }
            // The callback clears buttonProgress on both outcomes; on success it posts the new
            // draft's id, otherwise it posts the error message, which may be null.
            UserSalesManager.getInstance().createDraftFromListing(itemListing, ListingDraft.ReuseType.SIMILAR) { success, errorCode, errorMessage, result ->
                launchSetState(viewModelScope) { copy(buttonProgress = false) }
                if (success && result != null) {
                    sellSimilarSuccess.value = result.id
                } else {
                    sellSimilarError.value = errorMessage
                }
            }
        }
    }
}

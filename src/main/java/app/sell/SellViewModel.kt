/*
 * Backs the screen shown after a publish result arrives through saved state, keeping its data in a
 * ReduxViewModel state and reporting everything else through one-shot event channels. On creation
 * it turns the active draft into an item listing (or loads an existing listing when the result is
 * an upsell), marks the draft deleted, polls the server for the live item and stores both in
 * state. It also runs a one-time combined-shipping onboarding check, using SharedPreferences flags
 * to stop repeats. User actions arrive through onEvent and become channel events or draft and
 * analytics calls.
 */
package app.sell

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import io.realm.kotlin.Realm
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ProgressListener
import app.core.ResultState
import app.core.firstValueOrNull
import app.core2.SealedStateBase as FeesEvent
import app.core2.FeesReservePrice
import app.data.DraftRepository
import app.data.ItemListingRepository
import app.data.SettingsRepository
import app.data.UserListingsRepository
import app.prefs.ListingDraftQueries
import app.realm.util.findLatestOrNull
import app.push.PromptController
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import app.resources2.StringResourceIds
import app.syi.edit.PublishSuccessResult
import base.ReduxViewModel
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromDraftListing
import app.events.DisposableBag
import app.events.EventChannel
import app.events.call
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.AccountManager
import push.ItemListingFetcher
import push.SellingRepository
import push.UserSessionStore

/**
 * The initial state reads the feedback flag from preferences and the pending-feedback flag from
 * the saved result, and the pending flag is false when no result was saved.
 */
@HiltViewModel
class SellViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    accountRepository: SettingsRepository,
    mediaPlayerUtil: ProgressListener,
    draftListingDao: ListingDraftQueries,
    itemListingRepository: ItemListingRepository,
    private val valdadexAnalytics: UserSessionStore,
    private val userSalesManager: DraftRepository,
    private val itemListingManager: ItemListingFetcher,
    private val accountManager: AccountManager,
    private val sharedPrefs: SharedPreferences,
    private val feesEvents: MutableSharedFlow<FeesEvent>,
    private val userRepository: UserListingsRepository,
    private val sellingManager: SellingRepository,
    private val realm: Realm
) : ReduxViewModel<SyiPublishConfirmationState>(
    SyiPublishConfirmationState(
        hasShownMagicalSyiFeedback = sharedPrefs.getBoolean("has_shown_magical_syi_feedback", false),
        magicalSyiFeedbackPending = savedStateHandle.get<PublishSuccessResult>("arg-publish-success-result")?.presentUsedCompletionFeedback ?: false
    )
) {
    /**
     * Null when the screen was opened without a result; emitPublishedCount reads its itemId after
     * init.
     */
    var publishResult: PublishSuccessResult? = savedStateHandle["arg-publish-success-result"]
        private set
    val publishedCount = EventChannel<Int>()
    val openedListing = EventChannel<ItemListing>()
    val selectedListing = EventChannel<ItemListing>()
    val feesDialogEvent = DisposableBag()
    val shippingHelpEvent = DisposableBag()
    val draftIdResult = EventChannel<String?>()
    val retryEvent = DisposableBag()
    val dismissEvent = DisposableBag()
    val clearEvent = DisposableBag()
    val finishEvent = DisposableBag()
    val shareListingEvent = EventChannel<ItemListing>()
    val errorMessage = EventChannel<String?>()
    val feesOkEvent = DisposableBag()
    val shippingOnboardingEvent = DisposableBag()
    // Observed by the confirmation screen; nothing in this view model raises them.
    val showMessage = EventChannel<String>()
    val webViewEvent = DisposableBag()
    val payoutsInformationEvent = DisposableBag()

    /**
     * The fees collector only reacts to FeesReservePrice with added false, so the
     * FeesReservePrice(true) sent by emitFeesEvent passes through without firing feesOkEvent.
     */
    init {
        feesEvents.onEach {
            if (it is FeesReservePrice && !it.added) {
                feesOkEvent.call()
            }
        }.launchIn(viewModelScope)

        val result = publishResult
        // A missing result or an itemId of 0 skips all loading and reports the count at once.
        if (result == null) {
            emitPublishedCount()
        } else {
            val itemId = result.itemId
            if (itemId == 0) {
                emitPublishedCount()
            } else {
                viewModelScope.launch {
                    val listingDraft = draftListingDao.activeDraft()
                    // A non-upsell result converts the active draft inside a Realm write, giving
                    // null when no draft exists; an upsell takes the first value of the repository
                    // flow, or null if the flow ends empty.
                    val itemListing = if (!result.isUpsell) {
                        listingDraft?.let {
                            realm.safeWriteOne {
                                itemListingFromDraftListing(
                                    it, false, itemId, accountManager
                                )
                            }
                        }
                    } else {
                        itemListingRepository.getOriginalOrRestartedItemListing(itemId).firstOrNull()
                    }

                    // Mark the draft as deleted after publishing.
                    realm.safeWrite {
                        // Resolves the draft read before the write to its latest managed copy;
                        // when the draft was null this does nothing.
                        findLatestOrNull(listingDraft)?.isDeleted = true
                    }

                    // Starts its own coroutine, so the state update below does not wait for the
                    // server fetch.
                    fetchItemWithRetry(itemId)

                    // Success feedback plays only for non-upsell publishes and only when the first
                    // settings value is true.
                    if (!result.isUpsell && accountRepository.observeSettings().first()) {
                        mediaPlayerUtil.onProgress(StringResourceIds.PUBLISH_SUCCESS)
                    }

                    setState {
                        copy(
                            itemListing = itemListing,
                            shippingBagsShown = !result.isUpsell && accountManager.isSwedishUser(),
                            isUpsell = result.isUpsell
                        )
                    }
                }
            }
        }

        checkCombinedShippingOnboarding()
    }

    private fun loadSimilarDraft() {
        // Keeps a second tap from starting a second draft request while one is running.
        if (state.loading) return
        setLoading(true)
        viewModelScope.launch {
            val result = userSalesManager.createDraftFromItem(state.itemListing, ListingDraft.ReuseType.SIMILAR)
            setLoading(false)
            // On success the posted id may still be null if the result carries no draft.
            if (result.success) {
                draftIdResult.post(result.draft?.id)
            } else {
                errorMessage.post(result.message)
            }
        }
    }

    /**
     * Each attempt waits 500 ms times retryCount: 500, 1000, 1500 and 2000 ms. Non-403 failures
     * retry while retryCount is at most 3, so there are at most four attempts (about 5 s of
     * waiting) before the last message is posted.
     */
    private fun fetchItemWithRetry(itemId: Int, retryCount: Int = 1) {
        viewModelScope.launch {
            delay(500L * retryCount)
            val result = itemListingManager.fetchActiveSale(itemId)
            when {
                result.success -> {
                    val item = result.item
                    launchSetState(viewModelScope) { copy(fetchedItemListing = item) }
                }
                // A 403 is not retried; it reports the error and falls back to the count path.
                result.code == 403 -> {
                    errorMessage.post(result.message)
                    emitPublishedCount()
                }
                retryCount <= 3 -> {
                    fetchItemWithRetry(itemId, retryCount + 1)
                }
                else -> {
                    errorMessage.post(result.message)
                }
            }
        }
    }

    /**
     * Persists that the feedback was shown only when it was pending.
     */
    private fun emitPublishedCount() {
        if (state.magicalSyiFeedbackPending) {
            sharedPrefs.edit { putBoolean("has_shown_magical_syi_feedback", true) }
        }
        // Posts the item id only when feedback is pending; otherwise, or with no result, it posts
        // 0. Example: pending with itemId 42 posts 42.
        publishedCount.post((if (state.magicalSyiFeedbackPending) publishResult?.itemId else null) ?: 0)
    }

    /**
     * Shows the one-time combined shipping onboarding if the seller doesn't have
     * combined shipping enabled and has more than 3 active listings.
     */
    private fun checkCombinedShippingOnboarding(): Job {
        return viewModelScope.launch {
            // Once the flag is set, no query runs on later screens.
            if (sharedPrefs.getBoolean("syi_combined_shipping_onboarding_shown", false)) return@launch

            val user = userRepository.observeCurrentUser().firstOrNull()
            // No user, or combined shipping already on, ends the check.
            if (user == null || user.isCombinedShippingEnabled) return@launch

            // Counts local active listings; no value counts as 0.
            val activeCount = sellingManager.queryActiveListings(realm, SellingRepository.BidFilter.ALL, accountManager).count().firstValueOrNull() ?: 0L
            // Strictly more than 3, so 4 listings qualify and 3 do not.
            if (activeCount > 3L) {
                markShippingOnboardingShown()
            } else {
                // Fall back to network call if local DB doesn't have enough
                val result = sellingManager.fetchActiveListings(SellingRepository.BidFilter.ALL, 0)
                // Failed network results are ignored, and a missing or differently typed response
                // counts as 0.
                if (result is ResultState.SuccessState) {
                    val apiCount = (result.successData as? ValdadexBaseResponse<*>)?.totalCount ?: 0
                    if (apiCount > 3) {
                        markShippingOnboardingShown()
                    }
                }
            }
        }
    }

    /**
     * Emits on the shared fees flow and may suspend until collectors take the value.
     */
    fun emitFeesEvent(): Job {
        return viewModelScope.launch {
            feesEvents.emit(FeesReservePrice(true))
        }
    }

    private fun setLoading(isLoading: Boolean) {
        launchSetState(viewModelScope) { copy(loading = isLoading) }
    }

    /**
     * Setting the flag here keeps the check in init from showing the onboarding again.
     */
    private fun markShippingOnboardingShown() {
        shippingOnboardingEvent.call()
        sharedPrefs.edit { putBoolean("syi_combined_shipping_onboarding_shown", true) }
    }

    /**
     * Returns Unit? because OpenListing and SelectListing give null when no listing is in state;
     * the when has no else, so every ShareAction case must be handled here.
     */
    fun onEvent(event: ShareAction): Unit? = when (event) {
        OpenListing -> state.itemListing?.let { openedListing.post(it) }
        SelectListing -> state.itemListing?.let { selectedListing.post(it) }
        ShippingHelp -> shippingHelpEvent.call()
        FeesDialog -> feesDialogEvent.call()
        Dismiss -> dismissEvent.call()
        Finish -> finishEvent.call()
        Clear -> clearEvent.call()
        SimilarDraft -> loadSimilarDraft()
        RefreshPublishedCount -> emitPublishedCount()
        is ShareActionClick -> valdadexAnalytics.trackEvent("share", "method" to "N/A", "content_type" to event.type, "item_id" to event.itemId)
    }

    /**
     * Marks the payment flag on every clear, whatever the screen did.
     */
    override fun onCleared() {
        super.onCleared()
        sharedPrefs.edit { putBoolean("syi_payment_shown", true) }
    }

}

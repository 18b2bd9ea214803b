/*
 * Keeps the listing header's state in one StateFlow and hands slices of it to the fragment as
 * LiveData, along with one-off click events. At construction it either loads the active draft
 * once, when the arguments mark a preview, or starts following the stored listing whose id came in
 * the arguments. As a lifecycle observer it registers with the countdown controller on resume and
 * pauses it on pause. The controller's callbacks push the end date to tickerEvent, and expiry
 * deregisters and fires endListing.
 */
package com.valdadex.valdadex.screens.listing.components

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.repositories.ItemListingRepository
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.syi.drafts.DraftRepository
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.CountDownController
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1
import javax.inject.Named

/**
 * State of the listing header: the listing read from Realm by the id in the fragment's arguments
 * (or, in preview, built from the active draft), the countdown ticks while the header is resumed
 * and the one-off events the header fragment acts on.
 */
@HiltViewModel
class ItemListingHeaderViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val configurationManager: ConfigurationManager,
    private val itemListingRepository: ItemListingRepository,
    private val draftRepository: DraftRepository,
    @Named("ItemListingHeaderFragment") private val countDownController: CountDownController,
    savedStateHandle: SavedStateHandle
) : ViewModel(), DefaultLifecycleObserver, CountDownController.TickListener {

    /**
     * A missing preview flag means not a preview, and a missing view source stays null.
     */
    private val state = MutableStateFlow(
        ItemListingHeaderState(
            itemListingSourceValue = savedStateHandle.get<String>(ItemListingHeaderFragment.KEY_VIEW_SOURCE),
            isPreview = savedStateHandle.get<Boolean>(ItemListingHeaderFragment.KEY_IS_PREVIEW) ?: false
        )
    )

    /** The listing's end date, once a second while the header is resumed. */
    val tickerEvent = MutableLiveData<Date>()
    val shareAction = SingleLiveEvent<ItemListing>()
    val openAskSellerDialogEvent = SingleLiveEvent<ItemListing>()
    val openOldAskSellerDialogEvent = SingleLiveEvent<ItemListing>()
    val openOrderInformationEvent = SingleLiveEvent<String>()
    val openLoginDialogEvent = SingleLiveEvent<Bundle>()
    /** The listing, when its countdown runs out, so the header redraws it as ended. */
    val endListing = SingleLiveEvent<ItemListing>()

    /**
     * Holds the running collection for the followed id; setItemListingId cancels it before
     * following another.
     */
    private var listingJob: Job? = null

    init {
        if (currentState().isPreview) {
            viewModelScope.launch {
                val draft = draftRepository.getActive().firstOrNull()
                // If there is no active draft or it gives no listing, the coroutine stops and the
                // state keeps no listing.
                val itemListing = ItemListing.fromDraftListing(draft, false, false) ?: return@launch
                setListing(itemListing)
            }
        } else {
            // A missing id becomes -1, which setItemListingId rejects, so nothing is followed.
            setItemListingId(savedStateHandle.get<Int>(ItemListingHeaderFragment.KEY_ITEM_LISTING_ID) ?: -1)
        }
    }

    fun currentState(): ItemListingHeaderState = state.value

    /**
     * Maps the state to one property and drops repeated values, so observers fire only when that
     * field changes, for example selectObserve(ItemListingHeaderState::isLoading).
     */
    fun <R> selectObserve(property: KProperty1<ItemListingHeaderState, R>): LiveData<R> =
        state.map { property.get(it) }.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)

    /** Follows the stored listing with this id; the same id again changes nothing. */
    fun setItemListingId(itemListingId: Int) {
        // Non-positive ids and preview mode are ignored; in preview the listing comes only from
        // the draft.
        if (itemListingId <= 0 || currentState().isPreview) return
        // A non-null job shows this id is already being followed, so calling again does not
        // restart the query.
        if (itemListingId == currentState().itemListingId && listingJob != null) return
        state.update { it.copy(itemListingId = itemListingId, isLoading = true) }
        // Cancelling first stops the old id's emissions from overwriting the new listing.
        listingJob?.cancel()
        listingJob = viewModelScope.launch {
            // Each emission's first listing replaces the state; an empty list leaves the previous
            // listing and loading flag untouched.
            itemListingRepository.getItemListing(itemListingId).collect { listings ->
                listings.firstOrNull()?.let(::setListing)
            }
        }
    }

    private fun setListing(itemListing: ItemListing) {
        state.update {
            // The increment changes on every set, so observers of it fire even when the new
            // listing equals the old one and distinctUntilChanged would drop it.
            it.copy(itemListing = itemListing, itemListingIncrement = it.itemListingIncrement + 1, isLoading = false)
        }
    }

    fun onShareIconClicked(itemListing: ItemListing) {
        shareAction.postValue(itemListing)
    }

    /**
     * Logged out, the login opens with the ask-seller action (8). The new dialog needs seller
     * messaging and the MessagingUI feature; otherwise the old one opens.
     */
    fun onContactSellerClicked(itemListing: ItemListing) {
        if (!accountManager.isLoggedIn) {
            openLoginDialogEvent.postValue(LoginDialogActivity.buildBundle(8, itemListing.id))
        } else if (itemListing.seller?.messagingParticipates == true &&
            configurationManager.isFeatureEnabled(ConfigurationManager.Feature.MessagingUI)
        ) {
            openAskSellerDialogEvent.postValue(itemListing)
        } else {
            openOldAskSellerDialogEvent.postValue(itemListing)
        }
    }

    fun onOrderInformationClicked(itemListing: ItemListing) {
        // No transaction or no confirmation URL means no event is sent.
        val url = itemListing.transaction?.orderConfirmationUrl ?: return
        openOrderInformationEvent.postValue(url)
    }

    override fun getTimeRemaining(syncedTime: Long): Long {
        // With no listing or end date, MAX_VALUE keeps time remaining positive so nothing expires;
        // otherwise an end at 10,000 ms against a synced 4,000 ms leaves 6,000 ms.
        val endDate = currentState().itemListing?.endDate ?: return Long.MAX_VALUE
        return endDate.time - syncedTime
    }

    override fun updateTimeDisplay() {
        // Uses value rather than postValue, so this must run on the main thread.
        currentState().itemListing?.endDate?.let { tickerEvent.value = it }
    }

    override fun expireAuction(controller: CountDownController) {
        // Deregistering first stops further callbacks for a listing that has already ended.
        controller.deregister(TAG, this)
        currentState().itemListing?.let { endListing.value = it }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Registers on every resume under the same TAG that expireAuction deregisters, then starts
        // ticking; onPause only pauses the controller.
        countDownController.register(TAG, this)
        countDownController.start()
    }

    override fun onPause(owner: LifecycleOwner) {
        countDownController.pause()
    }

    override fun onCleared() {
        // Stops the countdown once the ViewModel is cleared, after which no ticks reach it.
        countDownController.stop()
    }

    companion object {
        private const val TAG = "ItemListingHeaderViewModel"
    }
}

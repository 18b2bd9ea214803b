/*
 * Shows the listings the user has bid on, filtered by the enum named in state.filter. onStart
 * turns a Realm query, sorted by earliest end date, into list state. handleIncrement writes each
 * fetched page into Realm, and the live query then updates the list. Hide and Restore change Realm
 * first, call the server, then undo the change if the call fails. hiddenInProgress is shared
 * between these two paths so that a page sync does not overwrite a pending hide.
 */
package app.bids

import actionsheet.ActionBase
import actionsheet.ListingAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.core.forEachResult
import app.core.toListFlow
import app.data.SystemMessageSink
import app.events.EventChannel
import app.itemactions.BuySellViewModel
import app.itemactions.ErrorEffect
import app.itemactions.UndoHideNotification
import app.itemactions.UndoShowNotification
import app.model.BuySellItem
import app.push.PromptController
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromJson
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import push.BidRepository
import push.FeatureToggleService
import push.ItemListingFetcher

class BidListViewModel(
    savedStateHandle: SavedStateHandle,
    private val realm: Realm,
    private val bidManager: BidRepository,
    private val itemListingManager: ItemListingFetcher,
    private val configuration: FeatureToggleService,
    private val badgeRepository: SystemMessageSink,
    private val accountManager: AccountManager
) : BuySellViewModel(savedStateHandle, badgeRepository, realm) {
    private val eventChannel = EventChannel<Any?>()

    /**
     * Follows the current filter, so the message group changes whenever state.filter does.
     */
    override val group: SystemMessageData.Group get() = currentBidFilter().messageGroup

    override suspend fun fetchPurchase(): RealmQuery<ItemListing> {
        return bidManager.queryFilteredListings(realm, currentBidFilter())
            .sort("_endDate", Sort.ASCENDING)
    }

    override fun onItemAction(
        item: BuySellItem,
        action: ActionBase,
    ): Job {
        // The item must be an ItemListing; any other BuySellItem makes this cast throw
        // ClassCastException.
        return dispatchItemAction(item as ItemListing, action)
    }

    override suspend fun handleIncrement(increment: Int) {
        val filter = currentBidFilter()
        val response = withContext(Dispatchers.IO) {
            bidManager.fetchActiveAuctions(filter, increment)
        }
        // On failure Realm is left unchanged, but the response is still emitted below.
        if (response is ResultState.SuccessState<*>) {
            val items = PromptController.toJsonArray(response.data)
            realm.safeWrite {
                val listings = bidManager.queryFilteredListings(this, filter)
                // The first page replaces the previous bid markers
                if (increment == 0) {
                    listings.forEachResult { item ->
                        findLatest(item)?.apply {
                            this.clearUserHasBid(this@safeWrite)
                        }
                    }
                }
                items.forEach { rawItem ->
                    val listing = itemListingFromJson(accountManager, rawItem)
                    listing?.apply {
                        this.setUserHasBid(this@safeWrite, true)
                        // A pending hide or restore keeps its value; otherwise hidden becomes true
                        // only under the hidden filter and false under any other.
                        if (!hiddenInProgress) {
                            this.setHidden(this@safeWrite, filter == BidRepository.ListingFilter.hidden)
                        }
                    }
                }
            }
        }
        // Runs for success and failure alike, so the caller always receives the page result.
        emitResult(response, increment)
        refreshBadgeCount()
    }

    /**
     * Launched separately, so handleIncrement returns without waiting out the one-second delay
     * before messages are cleared.
     */
    private fun refreshBadgeCount() = viewModelScope.launch {
        delay(1000)
        badgeRepository.clearSystemMessages()
    }

    fun isVipMaxBidEnabled(): Boolean {
        return configuration.isEnabled(FeatureToggleService.FeatureToggle.VipBiddingMaxBid)
    }

    fun dispatchItemAction(
        item: ItemListing,
        action: ActionBase,
    ) = viewModelScope.launch {
        // Actions that are not ListingAction are ignored, as are ListingAction values not matched
        // below.
        if (action !is ListingAction) return@launch

        when (action) {
            ListingAction.ContactSeller -> offerEffect(OpenListingEvent(item))
            ListingAction.BiddingHistory -> offerEffect(OpenItemEvent(item.id))
            ListingAction.Hide -> updateListingHidden(item, true)
            ListingAction.Restore -> updateListingHidden(item, false)
            else -> {}
        }
    }

    /**
     * valueOf throws IllegalArgumentException if state.filter is not exactly one of the enum's
     * names.
     */
    private fun currentBidFilter(): BidRepository.ListingFilter =
        BidRepository.ListingFilter.valueOf(state.filter)

    override fun onStart() = viewModelScope.launch {
        collectAndSetState(fetchPurchase().toListFlow()) {
            // Each Realm emission bumps updateCount, even when the list contents are equal.
            copy(items = it, updateCount = state.updateCount + 1)
        }
    }

    private fun updateListingHidden(item: ItemListing, hidden: Boolean) = viewModelScope.launch {
        realm.safeWrite {
            findLatest(item)?.apply {
                // Marks the request as pending so handleIncrement leaves this listing's hidden
                // flag alone until the server answers.
                setHiddenInProgress(this@safeWrite, true)
                setHidden(this@safeWrite, hidden)
            }
        }
        val response = withContext(Dispatchers.IO) {
            itemListingManager.setAuctionHidden(item.id, hidden)
        }
        // The pending flag is cleared before the outcome is checked, so it is reset on both
        // success and failure.
        realm.safeWrite {
            val liveItem = findLatest(item)
            liveItem?.apply { setHiddenInProgress(this@safeWrite, false) }
        }
        if (response is ResultState.SuccessState<*>) {
            if (hidden) {
                emit(UndoHideNotification(item))
            } else {
                emit(UndoShowNotification(item))
            }

        } else {
            // Roll back the optimistic change
            realm.safeWrite {
                findLatest(item)?.apply {
                    // Restores the value from before the optimistic write, for example hidden goes
                    // back to false after a failed hide.
                    setHidden(this@safeWrite, !hidden)
                }
            }
            emit(ErrorEffect(response.message))
        }
    }

    /**
     * Sends an event to the list's event channel.
     */
    private fun offerEffect(effect: ItemListEvent) {
        // The effect becomes visible to observers through effectChannel.
        eventChannel.send(effect)
    }

    /** Channel of list events. */
    val effectChannel: EventChannel<Any?> get() = eventChannel

}

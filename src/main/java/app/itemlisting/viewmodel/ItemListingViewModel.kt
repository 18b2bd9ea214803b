/*
 * Shows a seller's active listings and turns seller actions into one-off UI events sent through
 * uiEvents. The list comes from a local Realm query sorted by end date. onStart collects that
 * query as a flow into state, and handleIncrement fetches more listings from the selling
 * repository and writes them into Realm. Shared events from the injected MutableSharedFlow are
 * collected from init, and edit requests are resolved through the listing repository. Draft
 * creation and withdrawal go through the draft repository, wrapped in LoadingIndicator begin and
 * end calls.
 */
package app.itemlisting.viewmodel

import io.realm.kotlin.Realm as j_2
import io.realm.kotlin.query.RealmQuery as b_2
import io.realm.kotlin.query.Sort as f_2
import actionsheet.ActionBase
import actionsheet.SellerListingAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.TrackingScreen
import app.core.ResultState
import io.realm.kotlin.ext.asFlow
import app.core2.EditItemListing
import app.core2.ItemListingSharedEvent
import app.data.UserSalesManager as DraftRepository
import app.data.ItemListingRepository
import app.data.SystemMessageSink
import app.events.EventChannel
import app.extensions.debounceWhenEmpty
import app.itemactions.BuySellViewModel
import app.itemactions.ErrorEffect
import app.json.ListingsResponse
import app.loading.LoadingIndicator
import app.models.Item
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import push.AnalyticsTracker2
import push.SellingRepository
import push.UserSessionStore

class ItemListingViewModel(
    savedStateHandle: SavedStateHandle,
    private val valdadexAnalytics: UserSessionStore,
    private val realm: j_2,
    private val sellingManager: SellingRepository,
    private val userSalesManager: DraftRepository,
    private val listingRepository: ItemListingRepository,
    private val accountManager: AccountManager,
    private val itemListingSharedEvents: MutableSharedFlow<ItemListingSharedEvent>,
    badgeRepository: SystemMessageSink
) : BuySellViewModel(savedStateHandle, badgeRepository, realm) {

    /**
     * Every navigation or error event in this class reaches the UI through sendUiEvent into this
     * channel.
     */
    val uiEvents = EventChannel()

    init {
        // Collection starts in init and runs in viewModelScope, so shared events are handled for
        // the whole life of the view model, even before onStart.
        itemListingSharedEvents.onEach {
            onItemListingSharedEvent(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Parsed from the state.filter string on every read; valueOf throws IllegalArgumentException
     * if the string names no BidFilter constant.
     */
    private val currentBidFilter: SellingRepository.BidFilter
        get() = SellingRepository.BidFilter.valueOf(state.filter)

    /**
     * Builds the query for the current filter and sorts it ascending on _endDate, so the listings
     * that end soonest come first.
     */
    override suspend fun fetchPurchase(): b_2<ItemListing> {
        return sellingManager.queryActiveListings(
            realm,
            currentBidFilter,
            accountManager
        ).sort("_endDate", f_2.ASCENDING)
    }

    /**
     * The cast expects every item to be an ItemListing; any other Item type throws
     * ClassCastException.
     */
    override fun onItemAction(item: Item, action: ActionBase) =
        launchItemAction(item as ItemListing, action)

    override suspend fun handleIncrement(increment: Int) {
        // The filter is read before switching to the IO dispatcher, so the request uses the filter
        // that was current when the call was made.
        val bidFilter = currentBidFilter
        val result = withContext(Dispatchers.IO) {
            sellingManager.fetchActiveListings(
                bidFilter,
                increment
            )
        }
        // Only a success result is written to Realm, but emitResult still receives every result
        // together with its increment.
        if (result is ResultState.SuccessState<*>) {
            val data = ListingsResponse.deserialize(result.successData)
            safeWrite(realm) {
                // Entries are converted by index, from 0 to data.size - 1, inside the single
                // safeWrite block.
                repeat(data.size) {
                    itemListingFromJson(accountManager, data.getObjectOrEmpty(it))
                }
            }

        }
        emitResult(result, increment)
    }

    override fun onStart() = viewModelScope.launch {
        // Each emission of the query copies the items into state and raises increment by one from
        // its current value, so 2 becomes 3.
        collectAndSetState(fetchPurchase().asFlow().debounceWhenEmpty()) {
            copy(
                items = it,
                increment = this@ItemListingViewModel.state.increment + 1
            )
        }
    }

    fun handleEvent(event: SealedListingAction) {
        // Only ListingLink and ShareActionClick are acted on; ListingLink runs validateListing,
        // which calls withdrawListing.
        when (event) {
            is ListingLink -> validateListing(event.listing)
            is ShareActionClick -> valdadexAnalytics.trackEvent(
                "share",
                "method" to "N/A",
                "content_type" to event.type,
                "item_id" to event.itemId
            )
            else -> {}
        }
    }

    fun launchItemAction(item: ItemListing, action: ActionBase) = viewModelScope.launch {
        // Actions that are not SellerListingAction are ignored.
        if (action !is SellerListingAction) return@launch
        when (action) {
            // With no bids, a shop item only sends ShopItem, while any other item becomes a CHANGE
            // draft with postAction false; with bids, the item publish is tracked and the editor
            // opens.
            SellerListingAction.Primary -> if (item.bidCount == 0) {
                if (item.isShopItem())
                    sendUiEvent(ShopItem)
                else
                    launchReuseListing(
                        item,
                        ListingDraft.ReuseType.CHANGE,
                        false
                    )
            } else {
                AnalyticsTracker2.trackItemPublished()
                sendUiEvent(EditListing(item))
            }

            SellerListingAction.Upsell -> sendUiEvent(UpsellListing(item.id))
            SellerListingAction.Share -> {
                sendUiEvent(ShareListing(item.id))
                AnalyticsTracker2.trackShareItem(TrackingScreen.SELLING, item.id)
            }

            SellerListingAction.SeeBidHistory -> sendUiEvent(ShowBidHistory(item.id))
            SellerListingAction.ContactBidder -> {
                val user = accountManager.currentUser
                val bidder = item.leadingBid?.user
                // Sends nothing unless a user is signed in and the leading bid carries a user.
                if (user != null && bidder != null) {
                    sendUiEvent(ContactHighestBidder(item, bidder))
                }
            }
            SellerListingAction.WithdrawListing -> sendUiEvent(ConfirmWithdraw(item))
            SellerListingAction.SellSimilar -> launchReuseListing(
                    item,
                    ListingDraft.ReuseType.SIMILAR,
                    false
                )
            // With bids the editor opens directly; otherwise a CHANGE draft is created with
            // postAction true.
            SellerListingAction.ChangeShipping -> if (item.hasBids) {
                sendUiEvent(EditListing(item))
            } else {
                launchReuseListing(
                    item,
                    ListingDraft.ReuseType.CHANGE,
                    true
                )
            }
            else -> {}
        }
    }

    private fun launchReuseListing(
        data: ItemListing,
        reuseType: ListingDraft.ReuseType,
        postAction: Boolean
    ) =
        viewModelScope.launch {
            LoadingIndicator.begin()
            val result = userSalesManager.createDraftFromItem(data, reuseType)
            // A draft is sent only when the result reports success and carries a non-null draft;
            // anything else posts an ErrorEffect with the result's message.
            if (result.isSuccess && result.draft != null) {
                sendUiEvent(CreateDraft(result.draft, reuseType, postAction))
            } else {
                postSideEffect(ErrorEffect(result.message))
            }
            // Reached after either branch, so the indicator begun above is ended whether the draft
            // succeeds or fails.
            LoadingIndicator.end()
        }

    private fun validateListing(item: ItemListing) = viewModelScope.launch {
        LoadingIndicator.begin()
        val result = userSalesManager.withdrawListing(item)
        // The indicator is ended before branching, so it is already off when the sheet or the
        // error is shown.
        LoadingIndicator.end()
        when (result) {
            is ResultState.SuccessState<*> -> {
                sendUiEvent(OpenSheet)
            }
            else -> sendUiEvent(ShowError(result.message))
        }
    }

    private fun onItemListingSharedEvent(event: ItemListingSharedEvent) {
        when (event) {
            is EditItemListing -> {
                // Only the first delivery of a replayed event is handled
                if (itemListingSharedEvents.replayCache.isEmpty()) {
                    // An empty replay cache means an earlier delivery has already reset it, so
                    // this delivery is dropped.
                    return
                }
                // Clearing the cache keeps later subscribers from receiving the same edit request
                // again.
                itemListingSharedEvents.resetReplayCache()
                if (event.listingId == null) {
                    // A missing listing id shows an error with an empty message.
                    sendUiEvent(ShowError(""))
                    return
                }
                viewModelScope.launch {
                    // Takes only the first emission of the bids flow; the result is null if that
                    // emission is null or the flow ends without emitting.
                    when (val listing =
                        listingRepository.observeItemListingBids(event.listingId).firstOrNull()) {
                        null -> sendUiEvent(ShowError(""))
                        else -> if (listing.isShopItem()) {
                            sendUiEvent(ShopItem)
                        } else {
                            sendUiEvent(EditListing(listing))
                        }
                    }
                }
            }
            else -> {}
        }
    }

    private fun sendUiEvent(e: SealedListingBase) {
        uiEvents.send(e)
    }

    override fun getGroup(): SystemMessageData.Group? {
        // Always returns null, so this screen reports no SystemMessageData group.
        return null
    }
}

/*
 * Shows a list of purchases backed by Realm. A sorted Realm query becomes a debounced flow, and
 * each emission replaces the item list in the view state. Paging asks the server for more sold
 * items and writes them into the same Realm, where the query flow picks them up. Row actions go
 * through processAction to one of two paths: an event for the screen on actionStore or
 * discountEvents, or a local state-flag write followed by a server call, which is rolled back with
 * an ErrorEffect if the call does not succeed. The current tab is parsed from state.filter on
 * every read, so queries and paging use whatever filter is selected at that moment.
 */
package sold

import io.realm.kotlin.Realm as j_2
import io.realm.kotlin.query.RealmQuery as b_2
import io.realm.kotlin.query.Sort as f_2
import actionsheet.ActionBase
import actionsheet.ListingAction
import actionsheet.PurchaseAction2
import actionsheet.PurchaseAction2.*
import app.core.QueryFlows
import app.core.ResultState
import app.core2.OpenDiscountSheet
import app.data.CurrencyRepository
import app.data.DraftRepository
import app.data.SystemMessageSink
import app.events.EventChannel
import app.extensions.debounceWhenEmpty
import app.itemactions.BuySellViewModel
import app.itemactions.UndoHideNotification
import app.itemactions.UndoShowNotification
import app.itemactions.ErrorEffect
import app.realm.util.safeWrite
import app.push.PromptController
import app.resources2.ResourceIds2
import app.text.TextResources
import push.AccountManager
import push.SellingRepository
import push.SellingRepository.SoldFilter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.purchaseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Specializes BuySellViewModel to PurchaseV2 items with SoldFilter tabs; the same realm instance
 * goes to the base class and is used for every local write here.
 */
class PurchaseViewModel(
    savedStateHandle: SavedStateHandle,
    private val realm: j_2,
    private val sellingManager: SellingRepository,
    private val currencyRepository: CurrencyRepository,
    private val userSalesManager: DraftRepository,
    private val resourceProvider: TextResources,
    private val discountEvents: MutableSharedFlow<OpenDiscountSheet>,
    private val badgeRepository: SystemMessageSink,
    private val accountManager: AccountManager,
) : BuySellViewModel<PurchaseV2, SoldFilter>(savedStateHandle, badgeRepository, realm) {

    /**
     * Carries navigation and sheet requests built from a purchase; this class only sends to it and
     * never reads from it.
     */
    val actionStore = EventChannel()

    /**
     * Re-parses state.filter on each read, so the group always matches the currently selected tab.
     */
    override val group: SystemMessageData.Group
        get() = selectedTab.group

    /**
     * Builds the query from the realm, the current tab and the account, then sorts it by _created
     * descending so the newest purchases come first.
     */
    override suspend fun fetchPurchase(): b_2<PurchaseV2> =
        sellingManager.queryPurchases(realm, selectedTab, accountManager).sort("_created", f_2.DESCENDING)

    /**
     * Launches a coroutine job that asynchronously collects items from a Realm database query flow
     * and updates the view's state accordingly.
     */
    override fun onStart() = viewModelScope.launch {
        val query = fetchPurchase()
        val flow = QueryFlows.asFlow(query).debounceWhenEmpty()

        // Each emitted result list replaces items in the state.
        collectAndSetState(flow) {
            // Reads increment from the view model's current state and adds one on every emission,
            // so delivered lists produce increasing values, for example 3 becomes 4.
            copy(items = it, increment = this@PurchaseViewModel.state.increment + 1)
        }
    }

    init {
        viewModelScope.launch {
            // distinctUntilChanged drops repeated equal currency values, so the state is only
            // copied when the currency actually changes.
            collectAndSetState(currencyRepository.observeCurrencies().distinctUntilChanged()) {
                // isDefaultCurrency is true only when the observed value equals "SEK"; any other
                // value, including a different case, gives false.
                copy(isDefaultCurrency = it == "SEK")
            }
        }
    }

    /**
     * Returns the Job launched by processAction, so callers can wait for the routing step or
     * cancel it.
     */
    override fun onItemAction(item: PurchaseV2, action: ActionBase): Job = processAction(item, action)

    override suspend fun handleIncrement(increment: Int) {
        // Captures the tab before switching to the IO dispatcher, so the request and the emitted
        // result use the tab selected at call time even if the filter changes while the request is
        // running.
        val tab = selectedTab
        val result = withContext(Dispatchers.IO) { sellingManager.fetchSoldItems(tab, increment) }

        when (result) {
            is ResultState.SuccessState -> {
                val responseDataArray = PromptController.toArrayWrapper(result.successData)
                // All objects from one response are written in a single transaction; an empty
                // array writes nothing.
                realm.safeWrite {
                    for (i in 0 until responseDataArray.size()) {
                        purchaseV2(this, responseDataArray.getObjectOrEmpty(i), accountManager)
                    }
                }
            }

            else -> {}
        }
        // Runs for every result, including failures, so the increment is always reported back.
        result.emitResult(increment)

        // The badge clear is launched as a separate job, so handleIncrement returns without
        // waiting the extra second.
        launchDelayedBadgeRefresh()
    }

    /**
     * Returns the currently selected filter from the view's state.
     */
    private val selectedTab get() = SoldFilter.valueOf(state.filter)

    /**
     * Clears any pending unpaid shipment associated with the given purchase.
     *
     * If successful, clears the unpaid shipment and hasUnpaidShipping flag in Realm.
     * If unsuccessful, emits an error effect with an appropriate message.
     */
    private fun clearUnpaidShipment(item: PurchaseV2) = viewModelScope.launch {
        // Returns quietly, with no error effect, when the order id or the unpaid shipment id is
        // missing.
        val orderId = item.id ?: return@launch
        val shipmentId = item.unpaidShipment?.id ?: return@launch
        val result = withContext(Dispatchers.IO) { sellingManager.bookShipment(orderId, shipmentId) }


        if (result is ResultState.SuccessState) {
            realm.safeWrite {
                // findLatest gets the live copy of the passed object inside the write and returns
                // null if the object has been deleted; the safe calls then make the write a no-op.
                val live = findLatest(item)
                live?.unpaidShipment = null
                live?.state?.hasUnpaidShipping = false
            }
        } else {
            sendNotification(ErrorEffect(result.message))
        }
    }

    /**
     * Launches a coroutine job that delays the execution of the remaining steps for one second.
     * After the delay, it clears any system messages in the badge repository.
     */
    private fun launchDelayedBadgeRefresh() = viewModelScope.launch {
        // Waits 1000 milliseconds before clearing the system messages.
        delay(1000)
        badgeRepository.clearSystemMessages()
    }

    /**
     * Reuses the first row of an item from a purchase to create a similar draft.
     * Sends the created draft as an event if successful, otherwise sends an error effect.
     */
    private fun reuseListing(item: PurchaseV2) = viewModelScope.launch {
        // Only the first row's item is used; a purchase with no rows, or a first row with no item,
        // does nothing.
        val soldItem = item.rows.firstOrNull()?.item ?: return@launch
        val reuseResult = userSalesManager.createDraftFromItem(soldItem, ListingDraft.ReuseType.SIMILAR)
        val draft = reuseResult.draft

        // Both the success flag and a non-null draft are required; otherwise the result's message
        // is shown as an error.
        if (reuseResult.isSuccess && draft != null) {
            actionStore.send(SellSimilarItem(draft))
        } else {
            sendNotification(ErrorEffect(reuseResult.message))
        }
    }

    /**
     * Updates the paid state of an item.
     *
     * Writes the new paid value to Realm before sending it to the server.
     * If unsuccessful, reverts the change in Realm and sends an error effect with an appropriate message.
     */
    private fun updatePaidState(item: PurchaseV2, paid: Boolean) = viewModelScope.launch {
        // A purchase with no rows gets an error and no local write or server call.
        if (item.rows.isEmpty()) {
            sendNotification(ErrorEffect(resourceProvider.getString(ResourceIds2.item_is_not_purchase)))
            return@launch
        }

        // The flag is written locally before the server call, so the list flow shows the new value
        // while the request is still running.
        realm.safeWrite {
            val live = findLatest(item)
            live?.state?.paid = paid
        }

        // A missing id is sent as an empty string rather than skipping the request.
        val result = withContext(Dispatchers.IO) { sellingManager.fetchPaidSold(item.id ?: "", paid) }

        // On failure the rollback writes the negation of the requested value, not a stored
        // previous value; for example, requesting paid=true on a failed call leaves paid=false.
        if (result !is ResultState.SuccessState) {
            realm.safeWrite {
                val live = findLatest(item)
                live?.state?.paid = !paid
            }
            sendNotification(ErrorEffect(result.message))
        }
    }

    /**
     * Same optimistic pattern as updatePaidState, applied to the shipped flag, with the same
     * no-rows check and negated rollback.
     */
    private fun updateShippedState(item: PurchaseV2, shipped: Boolean) = viewModelScope.launch {
        if (item.rows.isEmpty()) {
            sendNotification(ErrorEffect(resourceProvider.getString(ResourceIds2.item_is_not_purchase)))
            return@launch
        }

        realm.safeWrite {
            val live = findLatest(item)
            live?.state?.shipped = shipped
        }
        val result = withContext(Dispatchers.IO) { sellingManager.fetchShippedSold(item.id ?: "", shipped) }

        if (result !is ResultState.SuccessState) {
            realm.safeWrite {
                val live = findLatest(item)
                live?.state?.shipped = !shipped
            }

            sendNotification(ErrorEffect(result.message))
        }
    }

    /**
     * Always writes shippingBooked=false and sends false to the server; on failure it writes true
     * back.
     */
    private fun bookShipping(item: PurchaseV2) = viewModelScope.launch {
        if (item.rows.isEmpty()) {
            sendNotification(ErrorEffect(resourceProvider.getString(ResourceIds2.item_is_not_purchase)))
            return@launch
        }

        realm.safeWrite {
            val liveItem = findLatest(item)
            liveItem?.state?.shippingBooked = false
        }

        val response = withContext(Dispatchers.IO) { sellingManager.fetchShippingBookedSold(item.id ?: "", false) }

        if (response !is ResultState.SuccessState) {
            realm.safeWrite {
                val liveItem = findLatest(item)
                liveItem?.state?.shippingBooked = true
            }
            sendNotification(ErrorEffect(response.message))
        }
    }

    /**
     * showFeedback only decides whether an undo notification follows a success; failures always
     * roll back and show an error.
     */
    private fun updateHiddenStateFlow(
        item: PurchaseV2,
        newHiddenState: Boolean,
        showFeedback: Boolean = true
    ) = viewModelScope.launch {
        realm.safeWrite {
            val liveItem = findLatest(item)
            liveItem?.state?.hidden = newHiddenState
        }
        val response = withContext(Dispatchers.IO) { sellingManager.fetchHiddenSold(item.id ?: "", newHiddenState) }

        if (response is ResultState.SuccessState) {
            if (!showFeedback) return@launch

            if (newHiddenState) {
                sendNotification(UndoHideNotification(item))
            } else {
                sendNotification(UndoShowNotification(item))
            }
        } else {
            realm.safeWrite {
                val liveItem = findLatest(item)
                liveItem?.state?.hidden = !newHiddenState
            }

            sendNotification(ErrorEffect(response.message))
        }
    }

    /**
     * Processes an action based on the given `PurchaseV2` object and `ActionBase` action.
     * Performs various operations such as updating the state of the object or sending an event to the action store.
     */
    fun processAction(item: PurchaseV2, action: ActionBase) = viewModelScope.launch {
        // The ListingAction Hide and Restore cases are checked first by equality and skip undo
        // feedback, unlike the PurchaseAction2 Hide and Restore cases below.
        when {
            action == ListingAction.Hide -> updateHiddenStateFlow(item, true, false)
            action == ListingAction.Restore -> updateHiddenStateFlow(item, false, false)
            action is PurchaseAction2 -> when (action) {
                Information -> actionStore.send(LoginStatus(item))
                Contact -> actionStore.send(BankIdEvent(item))
                Help -> actionStore.send(FormField)
                Hide -> updateHiddenStateFlow(item, true)
                Restore -> updateHiddenStateFlow(item, false)
                SellSimilar -> reuseListing(item)
                MarkAsPaid -> updatePaidState(item, true)
                MarkAsNotPaid -> updatePaidState(item, false)
                MarkAsPickedUp, MarkAsShipped -> updateShippedState(item, true)
                MarkAsNotPickedUp, MarkAsNotPickedUpBuyerInfo, MarkAsNotShipped, MarkAsNotShippedBuyerInfo ->
                    updateShippedState(item, false)

                MarkAsShippingNotBooked -> bookShipping(item)
                CancelUnpaidShipping -> clearUnpaidShipment(item)
                // A missing link is sent as an empty string, not dropped.
                ReportUnpaid -> actionStore.send(FlowModuleHolder(item.valdadexLinks?.resolveUnpaid.orEmpty()))
                TrackShipping -> actionStore.send(
                    RotateEvent(
                        item.valdadexLinks?.trackShipping.orEmpty(),
                    )
                )

                BookDelivery, PayShipping -> actionStore.send(PackagingFeeAction(item))
                // A null id ends the whole coroutine, so nothing is sent for this action.
                CancelShipment -> actionStore.send(MakeOfferEvent(item.id ?: return@launch))
                EnterCombinedShippingPrice, ChangeShippingPrice -> actionStore.send(MakeOfferState(item.id.orEmpty()))

                LeaveReviewPickedUp, LeaveReviewSent -> actionStore.send(BlockedMemberAdapter(item.id.orEmpty()))
                ViewQrCode, ViewShippingCode -> actionStore.send(ListingState(item.id.orEmpty()))
                // An empty order id emits nothing. An order with more than one row opens the sheet
                // for the whole order. An order with zero or one row passes the first row's item
                // id, or -1 when that item or id is missing.
                Discount -> {
                    val orderId = item.id.orEmpty()
                    if (orderId.isNotEmpty()) {
                        val openDiscount = if (item.rows.size > 1) {
                            OpenDiscountSheet(orderId)
                        } else {
                            val itemId = item.rows.firstOrNull()?.item?.id ?: -1
                            OpenDiscountSheet(orderId, itemId)
                        }
                        // tryEmit does not suspend, so this branch finishes without waiting for a
                        // collector.
                        discountEvents.tryEmit(openDiscount)
                    }
                }

                Refund -> actionStore.send(ProfileSection(item.valdadexLinks?.refundCheckout.orEmpty()))
                // -1 is sent when the buyer or the buyer id is missing.
                SeeBuyerReviews -> actionStore.send(CauseListFragment(item.buyer?.id ?: -1))
                SplitOrder -> actionStore.send(ImageStateEvent(item.id ?: ""))
                // These actions are accepted but do nothing in this view model.
                PaymentPending, PendingQrCode, Done, UndoShipped, UndoPickedUp, BookDeliveryAgain, LeaveReview, LeaveReviewAgain, ConfirmShippingBooked, UpdatePurchase, ResolveUnpaid, OpenBuyerProfile, OpenPurchase, OpenOrderForUser -> {}
            }
        }
    }
}

/*
 * Drives an order information screen for one purchase, seen as buyer or as seller. The purchase id
 * and role come from saved state. The purchase is observed from a local data source and a fetch is
 * launched, and each emitted purchase is cached in `purchase` and mapped into
 * `OrderInformationState` through `UpdateStateReducer`. UI events come in through `onEvent` and
 * are routed to handlers that either emit one-shot `OrderInformationEffect`s on
 * `currentOrderEffects` or call the purchase and selling managers. Several helpers follow the same
 * optimistic pattern: write a flag to Realm, call the server on the IO dispatcher, and write the
 * opposite value back and emit an error effect if the result is not a success.
 */
package com.valdadex.valdadex.screens.orderinformation

import app.core.ResultState
import app.orders.injection.OrderInformationOrder
import app.orders.injection.OrderInformationState
import realm.RealmWriteScope
import app.realm.util.RealmWriteHelpers
import app.resources2.R
import com.valdadex.valdadex.models.item.PurchaseShipment
import com.valdadex.valdadex.models.item.PurchaseShipmentEvent
import com.valdadex.valdadex.models.item.PurchaseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.resources2.ResourceIds2
import app.realm.util.safeWrite
import actionsheet.ActionBase
import actionsheet.PurchaseAction2 as OrderAction
import actionsheet.PurchaseAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.util.AmountFormatter
import app.core.PriceFormatter
import app.core.TimeFormatter
import app.core.buyerAwaitingPriceText
import app.core.buyerDeadlineText
import app.core.combinedShippingMessage
import app.core.freeShippingText
import app.core.hasCombinedShippingExpiry
import app.core2.DiscountApplied as DiscountSuccess
import app.core2.OpenDiscountSheet
import app.core2.SheetEvent
import app.messaging.ReportHelper
import app.orders.injection.OrderInformationCombinedShipping
import app.orders.injection.OrderInformationLeaveReviewInfo
import app.orders.injection.OrderInformationListing
import app.orders.injection.OrderInformationShipment
import app.orders.injection.OrderInformationShippingMethodData
import app.realm.util.writeSuspend
import app.text.TextResources
import base.ReduxViewModel
import data.OrderInformationRepository
import data.PurchaseDataSource
import io.realm.kotlin.Realm
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.AccountManager
import push.FeatureToggleService as AppConfiguration
import push.FeatureToggleService.FeatureToggle
import push.PurchaseRepository as PurchaseManager
import push.SellingRepository as SellingManager
import push.AppConfig.WebLink as AppWebLink
import java.util.Date

/**
 * View model for the order screen, starting from an empty `OrderInformationState`. The cached
 * `purchase` field is read by almost every handler, and each handler returns early or does nothing
 * while it is still null.
 */
@HiltViewModel
class OrderInformationViewModel @Inject constructor(
    val accountManager: AccountManager,
    private val orderInformationRepository: OrderInformationRepository,
    private val purchaseManager: PurchaseManager,
    private val purchaseDataSource: PurchaseDataSource,
    private val sellingManager: SellingManager,
    private val resourceProvider: TextResources,
    private val discountEvents: MutableSharedFlow<SheetEvent>,
    private val configuration: AppConfiguration,
    val realm: Realm,
    savedStateHandle: SavedStateHandle,
    ) : ReduxViewModel<OrderInformationState>(OrderInformationState()) {

    /**
     * Flow collector that applies each received purchase the same way `observePurchase` does: it
     * caches the value on the outer view model and then publishes a new state built from it.
     */
    inner class PurchaseCollector : FlowCollector<PurchaseV2> {
        override suspend fun emit(value: PurchaseV2) {
            handlePurchase(value)
        }

        /**
         * The cache is written before `publishState` launches, so any handler that runs after this
         * call already sees the new purchase.
         */
        private suspend fun handlePurchase(purchase: PurchaseV2) {
            this@OrderInformationViewModel.purchase = purchase
            publishState(purchase)
        }
    }

    /**
     * Wraps a one-shot request to open a URL under a given title, with the nullable `text` used as
     * the URL.
     */
    inner class ShowMessageJob(
        private val text: String?,
        private val title: String,
    ) {
        suspend fun run() {
            // A null text ends the job quietly, so no effect is emitted.
            val message = text ?: return
            emitEvent(OrderInformationEffect.OpenUrlEffect(title = title, url = message))
        }
    }

    /**
     * Routes an action item to the buyer or seller handler, with the same branching as
     * `performPrimaryAction`.
     */
    inner class ResultEventHandlerJob(
        private val item: OrderActionItem,
    ) {
        suspend fun run() {
            when (item) {
                is OrderActionItem.PurchasedAction -> handlePaymentAction(item.action)
                is OrderActionItem.SoldAction -> handleOrderAction(item.action)
            }
        }
    }

    /**
     * State reducer made from a purchase and an order model that were built earlier. It is a plain
     * function value, so `publishState` can apply it to the current state inside `setState`.
     */
    inner class UpdateStateReducer(
        private val purchase: PurchaseV2,
        private val order: OrderInformationOrder,
    ) : (OrderInformationState) -> OrderInformationState {
        /**
         * Every call builds the contact, shipping, review and help sections again from the same
         * captured purchase, so applying it twice gives the same result.
         */
        override fun invoke(state: OrderInformationState): OrderInformationState = buildState(state)

        // The review reply visibility keeps its current value.
        private fun buildState(state: OrderInformationState): OrderInformationState {
            // Because `copy` is used, fields not named here, such as `isMessagingEnabled` from
            // `initMessagingState`, keep their current values.
            return state.copy(
                isLoading = false,
                otherUser = buildContact(purchase),
                order = order,
                shippingInfo = buildShipping(purchase),
                leaveReviewInfo = buildFlags(purchase),
                helpActions = buildHelpActions(purchase),
            )
        }
    }

    /**
     * Seller-side paid toggle. A purchase with no rows is rejected with an error message before
     * anything is written. Otherwise the local paid flag is set first, and it is flipped back if
     * the server call fails.
     */
    private suspend fun setMarkAsPaidForSold(purchase: PurchaseV2, markAsPaid: Boolean) {
        if (purchase.rows.isEmpty()) {
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(resourceProvider.getString(ResourceIds2.noRowsError))); return
        }
        // Writing the local flag first makes the UI show the new paid state before the request
        // finishes.
        realm.safeWrite(SetPaidStateAction(purchase, markAsPaid))
        // A missing id is sent as an empty string, not skipped, so the request still goes out and
        // its result decides the rollback.
        val id = purchase.id ?: ""
        when (val result = withContext(Dispatchers.IO) { sellingManager.fetchPaidSold(id, markAsPaid) }) {
            is ResultState.SuccessState<*> -> {}
            else -> {
                // Rollback example: if `markAsPaid` is true, this writes `paid = false`, and the
                // message from the failed result is shown.
                realm.safeWrite(SetUnpaidStateAction(purchase, markAsPaid))
                emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
            }
        }
    }

    /**
     * Realm write that sets the paid flag to the requested value on the latest managed copy of the
     * purchase. If `findLatest` or `state` yields null, the safe calls mean nothing is written.
     */
    private class SetPaidStateAction(private val purchase: PurchaseV2, private val markAsPaid: Boolean) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.paid = markAsPaid
        }
    }

    /**
     * Inverse of `SetPaidStateAction`. It writes the negation of the requested value and is used
     * to undo an optimistic paid update.
     */
    private class SetUnpaidStateAction(private val purchase: PurchaseV2, private val markAsPaid: Boolean) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            // Example: requested `true` writes `false`, and requested `false` writes `true`.
            p?.state?.paid = markAsPaid.not()
        }
    }

    /**
     * Marks a sold item as shipped
     */
    private suspend fun markAsShipped(purchase: PurchaseV2) {
        // An order without rows gets an error notification and no local or remote change.
        if (purchase.rows.isEmpty()) {
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(resourceProvider.getString(ResourceIds2.noRowsError)))
            return
        }

        // Optimistic UI update - update local state immediately
        realm.safeWrite(MarkShippedAction(purchase))
        // A null id becomes an empty string, which is still sent to the server.
        val id = purchase.id ?: ""
        when (val result = withContext(Dispatchers.IO) { sellingManager.fetchShippedSold(id, true) }) {
            is ResultState.SuccessState<*> -> {}
            else -> {
                // On any non-success result, `shipped` is reset to false and the result message is
                // shown.
                realm.safeWrite(MarkNotShippedAction(purchase))
                emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
            }
        }
    }

    /**
     * Sets `shipped` to true on the latest managed copy. It does nothing when the object or its
     * state cannot be resolved.
     */
    private class MarkShippedAction(private val purchase: PurchaseV2) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.shipped = true
        }
    }

    /**
     * Rollback partner of `MarkShippedAction`, which resets `shipped` to false.
     */
    private class MarkNotShippedAction(private val purchase: PurchaseV2) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.shipped = false
        }
    }

    /**
     * @param purchase The purchase to update
     * @param isShipped true to mark shipped, false to mark as not shipped
     */
    private suspend fun setShippedStatus(purchase: PurchaseV2, isShipped: Boolean) {
        // Same empty-rows guard as the other seller updates, with the message taken from
        // `noRowsError`.
        if (purchase.rows.isEmpty()) {
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(resourceProvider.getString(ResourceIds2.noRowsError))); return
        }
        // The local flag is set to the requested value before the request, so the screen changes
        // at once.
        realm.safeWrite(ApplyShippedFlagAction(purchase, isShipped))
        val id = purchase.id ?: ""
        when (val result = withContext(Dispatchers.IO) { sellingManager.fetchShippedSold(id, isShipped) }) {
            is ResultState.SuccessState<*> -> {}
            else -> {
                // On failure the inverted value is written. For example, `isShipped = false`
                // restores `shipped = true`.
                realm.safeWrite(ApplyInvertedShippedFlagAction(purchase, isShipped))
                emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
            }
        }
    }

    /**
     * Writes the requested shipped value to the latest managed copy.
     */
    private class ApplyShippedFlagAction(private val purchase: PurchaseV2, private val isShipped: Boolean) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.shipped = isShipped
        }
    }

    /**
     * Writes the negated shipped value and is used only to undo `ApplyShippedFlagAction` after a
     * failed request.
     */
    private class ApplyInvertedShippedFlagAction(private val purchase: PurchaseV2, private val isShipped: Boolean) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.shipped = isShipped.not()
        }
    }

    /**
     * Clears the shipping booking status of a sold item, restoring it if the remote update fails
     */
    private suspend fun updateShippingBookingStatus(purchase: PurchaseV2) {
        // Guard against orders without rows, which get an error notification and no change.
        if (purchase.rows.isEmpty()) {
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(resourceProvider.getString(ResourceIds2.noRowsError)))
            return
        }

        // Optimistic UI update - update local state immediately
        realm.safeWrite(ClearShippingBookedAction(purchase))
        val id = purchase.id ?: ""
        when (val result = withContext(Dispatchers.IO) { sellingManager.fetchShippingBookedSold(id, false) }) {
            is ResultState.SuccessState<*> -> {}
            else -> {
                // The server rejected clearing the booking, so the local `shippingBooked` flag is
                // set back to true and the error is shown.
                realm.safeWrite(MarkShippingBookedAction(purchase))
                emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
            }
        }
    }

    /**
     * Sets `shippingBooked` to false on the latest managed copy.
     */
    private class ClearShippingBookedAction(private val purchase: PurchaseV2) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.shippingBooked = false
        }
    }

    /**
     * Sets `shippingBooked` back to true, undoing `ClearShippingBookedAction`.
     */
    private class MarkShippingBookedAction(private val purchase: PurchaseV2) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.shippingBooked = true
        }
    }

    /**
     * Seller paid update through the selling manager. Unlike `MarkPurchasePaidJob`, it does not
     * check for empty rows before writing.
     */
    inner class UpdatePaidStatusJob(
        private val purchase: PurchaseV2,
        private val paid: Boolean,
    ) {
        suspend fun run() {
            // Update the local copy first and roll it back if the request fails.
            RealmWriteHelpers.writeSuspend(realm, SetPaidStateAction(purchase, paid))

            // The network call runs on the IO dispatcher, while the Realm writes go through the
            // suspend helper.
            val result = withContext(Dispatchers.IO) {
                sellingManager.fetchPaidSold(purchase.id ?: "", paid)
            }
            // A success keeps the optimistic value, so nothing more is written or emitted.
            if (result is ResultState.SuccessState<*>) return

            // Any other result, whatever its kind, rolls back to the negation of `paid` and shows
            // the result message.
            RealmWriteHelpers.writeSuspend(realm, SetUnpaidStateAction(purchase, paid))
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
        }
    }

    /**
     * Buyer-side paid update through the purchase manager. It uses the same optimistic write and
     * rollback as `UpdatePaidStatusJob`, but first rejects orders without rows.
     */
    inner class MarkPurchasePaidJob(
        private val purchase: PurchaseV2,
        private val paid: Boolean,
    ) {
        suspend fun run() {
            // The rows check comes before any write, so an empty order never touches Realm or the
            // network.
            if (purchase.rows.isEmpty()) {
                emitEvent(
                    OrderInformationEffect.ErrorNotificationEffect(
                        resourceProvider.getString(R.ResourceIds2.order_without_rows_error),
                    ),
                )
                return
            }

            // Update the local copy first and roll it back if the request fails.
            RealmWriteHelpers.writeSuspend(realm, SetPaidStateAction(purchase, paid))

            val result = withContext(Dispatchers.IO) {
                purchaseManager.markOrderPaid(purchase.id ?: "", paid)
            }
            if (result is ResultState.SuccessState<*>) return

            RealmWriteHelpers.writeSuspend(realm, SetUnpaidStateAction(purchase, paid))
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
        }
    }

    // Sorts shipment events newest first.
    class PurchaseDateComparator : Comparator<PurchaseShipmentEvent> {
        /**
         * Arguments are reversed, so later dates sort first. Since `compareValues` treats null as
         * smaller, events without a date sort after all dated ones.
         */
        override fun compare(o1: PurchaseShipmentEvent, o2: PurchaseShipmentEvent): Int {
            return compareValues(o2.date, o1.date)
        }
    }

    // Sorts shipments by descending id.
    class IdComparator : Comparator<PurchaseShipment> {
        override fun compare(o1: PurchaseShipment, o2: PurchaseShipment): Int {
            // Reversed comparison gives descending ids, and with `compareValues` a null id sorts
            // last.
            return compareValues(o2.id, o1.id)
        }
    }

    /**
     * Books the purchase's unpaid shipment and, only after the server reports success, clears it
     * locally. This differs from the optimistic helpers, which write first.
     */
    inner class ClearUnpaidShipmentJob(
        private val purchase: PurchaseV2,
    ) {
        suspend fun run() {
            // With no purchase id or no unpaid shipment there is nothing to book, so the job
            // returns without a message.
            val purchaseId = purchase.id ?: return
            val shipmentId = purchase.unpaidShipment?.id ?: return

            val result = withContext(Dispatchers.IO) {
                sellingManager.bookShipment(purchaseId, shipmentId)
            }
            // On success the local copy loses its unpaid shipment and `hasUnpaidShipping` is set
            // to false, in one write.
            if (result is ResultState.SuccessState<*>) {
                RealmWriteHelpers.writeSuspend(realm) {
                    findLatest(purchase)?.let { managed ->
                        managed.unpaidShipment = null
                        managed.state?.hasUnpaidShipping = false
                    }
                }
            } else {
                // On failure the local data is left as it was and only the error message is shown.
                emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
            }
        }
    }

    companion object {
        /**
         * Actions whose primary button is shown. `buildPrimaryAction` checks membership with
         * `contains`, so any action not listed gets `showButton = false`.
         */
        private val supportedActions = listOf<ActionBase>(
            OrderAction.LeaveReviewSent,
            OrderAction.LeaveReviewPickedUp,
            OrderAction.BookDelivery,
            OrderAction.MarkAsPaid,
            OrderAction.Done,
            PurchaseAction.CompleteAction,
            PurchaseAction.LeaveReviewAction,
            PurchaseAction.PaymentPendingAction
        )
    }

    /**
     * The order id is read once, with every hyphen removed; for example "ab-12-cd" becomes
     * "ab12cd". A missing key gives an empty string, which is then used for both observing and
     * fetching.
     */
    private val orderId = savedStateHandle.get<String>("order_id").orEmpty().replace("-", "")

    /**
     * True only when the saved value is exactly true; a missing key counts as buyer. It only picks
     * which fetch `loadPurchase` runs, while the state builders use `purchase.isSeller`.
     */
    private val isSeller = savedStateHandle.get<Boolean>("is_seller") == true

    /**
     * Backing flow for one-shot effects. Since it is created with no replay, an effect emitted
     * while nothing is collecting is not kept for a later collector.
     */
    private val _currentOrderActions = MutableSharedFlow<OrderInformationEffect>()

    /**
     * Read-only view that the screen collects to handle navigation, messages and other one-shot
     * effects.
     */
    val currentOrderEffects = _currentOrderActions.asSharedFlow()

    /**
     * Latest purchase seen from the observer. Handlers read it and skip their work while it is
     * null.
     */
    private var purchase: PurchaseV2? = null

    /**
     * Order matters: the messaging flag is set first, and the purchase observer is started before
     * the fetch is launched, so a purchase delivered after the fetch reaches `publishState`.
     */
    init {
        initMessagingState()
        observePurchase()
        loadPurchase()
        observeDiscountEvents()
    }

    /**
     * Single entry point for UI events. Simple events map to a handler with no argument, while
     * events that carry data pass it on to the matching handler or effect.
     */
    fun onEvent(event: MakeOfferEvent) {
        when (event) {
            MakeOfferEvent.Init -> contactCounterparty()
            MakeOfferEvent.OpenItem -> copyAddress()
            MakeOfferEvent.OpenMap -> emitInit()
            MakeOfferEvent.OpenDetails -> refreshOrder()
            MakeOfferEvent.CollectionPointSelected -> sendPurchaseId()
            is MakeOfferEvent.ShippingActionEvent -> handleShippingAction(event.action)
            is MakeOfferEvent.ActionSelected -> handleAction(event.action)
            is MakeOfferEvent.PrimaryActionSelected -> performPrimaryAction(event.item)
            is MakeOfferEvent.OpenBuyer -> emitEvent(OrderInformationEffect.OpenEmailEffect(event.email))
            is MakeOfferEvent.OpenPhone -> emitEvent(OrderInformationEffect.OpenPhoneEffect(event.phoneNumber))
            is MakeOfferEvent.TabSelected -> selectTab(event.index)
        }
    }

    /**
     * Handles shipping card actions. `MarkShipped` goes through `loadPurchaseDetails`, which
     * updates the shipped flag optimistically.
     */
    private fun handleShippingAction(action: ListingState) {
        when (action) {
            // The booking link comes from the cached purchase, and `openLink` drops the request
            // when the link is null.
            ListingState.FragmentContext -> openLink(
                resourceProvider.getString(ResourceIds2.book_shipping_title),
                purchase?.valdadexLinks?.bookShipping
            )

            // Starts the local-first shipped update, with a rollback if the server call fails.
            ListingState.MarkShipped -> loadPurchaseDetails()
            is ListingState.OpenLink -> openLink("", action.url)
        }
    }

    /**
     * Handles the help menu. The FAQ entries use fixed web links, and the report entries use links
     * stored on the purchase.
     */
    private fun handleAction(action: OrderInformationAction) {
        when (action) {
            OrderInformationAction.OpenFaqBuyingAction.INSTANCE -> openLink(
                resourceProvider.getString(ResourceIds2.faq_title),
                AppWebLink.FAQ_BUYING.url
            )

            OrderInformationAction.OpenFaqSellingAction.INSTANCE -> openLink(
                resourceProvider.getString(ResourceIds2.faq_title),
                AppWebLink.FAQ_SELLING.url
            )

            OrderInformationAction.ReportNotPaidAction.INSTANCE -> openLink(
                resourceProvider.getString(ResourceIds2.report_label),
                purchase?.valdadexLinks?.resolveUnpaid
            )

            OrderInformationAction.ReportProblemAction.INSTANCE -> openLink(
                resourceProvider.getString(ResourceIds2.report_label),
                purchase?.valdadexLinks?.resolveNotReceived
            )

            // The refund page opens only when the purchase has an id, a refund checkout link, a
            // non-empty id and the refund-allowed flag; otherwise nothing happens.
            OrderInformationAction.OpenRefundWebViewAction.INSTANCE -> {
                val orderId = purchase?.id ?: return
                val isRefundAllowed = purchase?.state?.isRefundAllowed == true
                val url = purchase?.valdadexLinks?.refundCheckout ?: return
                // The id check and the state flag repeat the conditions under which
                // `buildHelpActions` offers this entry for sellers.
                if (orderId.isNotEmpty() && isRefundAllowed) {
                    emitEvent(
                        OrderInformationEffect.OpenUrlEffect(
                            resourceProvider.getString(ResourceIds2.refund_title),
                            url
                        )
                    )
                }
            }

            // The discount sheet needs a non-empty id and the discount-allowed flag, and it gets
            // the order id only.
            OrderInformationAction.OpenDiscountSheetAction.INSTANCE -> {
                val orderId = purchase?.id ?: return
                val isDiscountAllowed = purchase?.state?.isDiscountAllowed == true
                if (orderId.isNotEmpty() && isDiscountAllowed) {
                    emitEvent(OrderInformationEffect.OpenDiscountSheetEffect(orderId))
                }
            }

            // A dispute needs only an id; the gating on `hasBrameLin` and `canStartDispute`
            // happens when the help list is built.
            OrderInformationAction.ReportProblemUsingBrameLinAction.INSTANCE -> {
                val orderId = purchase?.id ?: return
                emitEvent(OrderInformationEffect.StartDisputeEffect(orderId))
            }
        }
    }

    /**
     * Runs the primary button's action in the view model scope and dispatches on whether the item
     * is a buyer or a seller action.
     */
    private fun performPrimaryAction(actionItem: OrderActionItem) = viewModelScope.launch {
        when (actionItem) {
            is OrderActionItem.PurchasedAction -> handlePaymentAction(actionItem.action)
            is OrderActionItem.SoldAction -> handleOrderAction(actionItem.action)
        }
    }

    /**
     * Opens a chat with the other party about the first row's item. Nothing is emitted if there is
     * no purchase, no rows, no item on the first row, or no counterparty.
     */
    private fun contactCounterparty() = viewModelScope.launch {
        purchase?.let {
            val listing = it.rows.firstOrNull()?.item

            // A seller talks to the buyer and a buyer to the seller, and the report source below
            // follows the same choice.
            val user = if (it.isSeller) {
                it.buyer
            } else {
                it.seller
            }

            if (listing != null && user != null) {
                emitEvent(
                    OrderInformationEffect.OpenChatScreenEffect(
                        itemListing = listing,
                        otherUser = user,
                        source = if (it.isSeller) ReportHelper.Source.ContactBuyer else ReportHelper.Source.ContactSeller
                    )
                )
            }
        }
    }

    /**
     * Handles buyer actions for the cached purchase. The paid toggles go to the purchase manager,
     * while the other actions open links or screens.
     */
    private fun handlePaymentAction(action: PurchaseAction) = viewModelScope.launch {
        // The local copy hides the field, so later reads in this block see the same purchase even
        // if the observer replaces it.
        val purchase = purchase ?: return@launch

        when (action) {
            PurchaseAction.PayAction -> emitEvent(
                OrderInformationEffect.OpenPayEffect(
                    purchase.valdadexLinks?.paymentValdadexLink.orEmpty()
                )
            )

            PurchaseAction.ResellAction -> emitEvent(OrderInformationEffect.OpenResellEffect(purchase.id.orEmpty()))
            PurchaseAction.MarkAsPaidAction -> updateRefundFlag(purchase, true)
            PurchaseAction.MarkAsNotPaidAction -> updateRefundFlag(purchase, false)
            PurchaseAction.LeaveReviewAction -> refreshOrder()
            PurchaseAction.ContactAction -> contactCounterparty()
            PurchaseAction.ReportProblemAction -> openResolveNotReceived()
            PurchaseAction.ReportProblemUsingBrameLinAction -> emitEvent(
                OrderInformationEffect.StartDisputeEffect(purchase.id.orEmpty())
            )

            // These actions have no effect here, and any action not listed falls into the empty
            // else branch.
            PurchaseAction.HideAction, PurchaseAction.RestoreAction,
            PurchaseAction.AwaitingCombinedShippingPriceAction, PurchaseAction.HelpAction,
            PurchaseAction.PaymentPendingAction,
            PurchaseAction.ShippingBookedAction, PurchaseAction.ViewOrderInformationAction,
            PurchaseAction.ExpiredAction -> {
            }

            else -> {}
        }
    }

    private fun selectTab(tabIndex: Int) = emitEvent(OrderInformationEffect.OpenItemListingEffect(tabIndex))

    /**
     * Handles seller actions for the cached purchase. Toggles are delegated to the selling manager
     * coroutines, and navigation actions emit effects that carry the purchase or one of its links.
     */
    private fun handleOrderAction(action: OrderAction) = viewModelScope.launch {
        val purchase = purchase ?: return@launch

        when (action) {
            OrderAction.LeaveReviewSent, OrderAction.LeaveReviewPickedUp -> refreshOrder()
            OrderAction.MarkAsPaid -> updateDiscountFlag(purchase, true)
            OrderAction.MarkAsNotPaid -> updateDiscountFlag(purchase, false)
            OrderAction.MarkAsShipped, OrderAction.MarkAsPickedUp -> updateBrameLinFlag(purchase, true)
            OrderAction.MarkAsNotShipped, OrderAction.MarkAsNotPickedUp,
            OrderAction.UndoShipped, OrderAction.UndoPickedUp -> updateBrameLinFlag(purchase, false)

            OrderAction.BookDelivery, OrderAction.BookDeliveryAgain -> emitEvent(
                OrderInformationEffect.OpenBookDeliveryEffect(purchase)
            )

            OrderAction.LeaveReview, OrderAction.LeaveReviewAgain -> emitEvent(
                OrderInformationEffect.LeaveReviewEffect(purchase.id.orEmpty())
            )

            OrderAction.ConfirmShippingBooked -> updateOrderState(purchase)
            OrderAction.SplitOrder -> emitEvent(OrderInformationEffect.OpenSplitOrderEffect(purchase.id.orEmpty()))
            OrderAction.TrackShipping -> emitEvent(
                OrderInformationEffect.OpenTrackShippingEffect(purchase.valdadexLinks?.trackShipping.orEmpty())
            )

            OrderAction.UpdatePurchase -> sendPurchaseUpdate(purchase)
            OrderAction.ResolveUnpaid -> emitEvent(
                OrderInformationEffect.OpenReportUnpaidEffect(purchase.valdadexLinks?.resolveUnpaid.orEmpty())
            )

            // A purchase without a buyer id sends -1 as the user id.
            OrderAction.OpenBuyerProfile -> emitEvent(
                OrderInformationEffect.OpenUserReviewsEffect(purchase.buyer?.id ?: -1)
            )

            OrderAction.OpenPurchase -> emitEvent(OrderInformationEffect.OpenOrderInformationEffect(purchase))
            OrderAction.OpenOrderForUser -> emitEvent(
                OrderInformationEffect.ContactBuyerEffect(accountManager.currentUser, purchase)
            )

            else -> {}
        }
    }

    /**
     * Emits the review effect with the id from saved state, not the purchase's id, so it works
     * before any purchase has loaded.
     */
    private fun refreshOrder() = viewModelScope.launch {
        emitEvent(OrderInformationEffect.LeaveReviewEffect(orderId))
    }

    /**
     * Like `refreshOrder`, but it uses the loaded purchase's id and emits nothing until a purchase
     * is cached.
     */
    private fun sendPurchaseId() = viewModelScope.launch {
        val orderId = purchase?.id ?: return@launch
        emitEvent(OrderInformationEffect.LeaveReviewEffect(orderId))
    }

    /**
     * Launches the emit so that non-suspending callers can send effects. Effects sent this way may
     * arrive in a different order from the calls.
     */
    private fun emitEvent(effect: OrderInformationEffect) = viewModelScope.launch {
        _currentOrderActions.emit(effect)
    }

    /**
     * Opens the not-received report link under the report title; a null link is dropped by
     * `openLink`.
     */
    private fun openResolveNotReceived() = run {
        val title = resourceProvider.getString(ResourceIds2.report_label)
        val url = purchase?.valdadexLinks?.resolveNotReceived
        openLink(title, url)
    }

    /**
     * Collects the purchase for `orderId` for as long as the view model lives. Null values are
     * filtered out, so the cache is never reset to null here.
     */
    private fun observePurchase() = viewModelScope.launch {
        purchaseDataSource.observePurchases(orderId).filterNotNull().collect { purchase ->
            this@OrderInformationViewModel.purchase = purchase
            publishState(purchase)
        }
    }

    /**
     * Starts the remote fetch for the seller or buyer variant. Its result is not read here, and
     * the screen updates only through what `observePurchase` receives.
     */
    fun loadPurchase() = viewModelScope.launch {
        if (isSeller) {
            orderInformationRepository.fetchSoldOrder(orderId)
        } else {
            orderInformationRepository.fetchPurchasedOrder(orderId)
        }
    }

    /**
     * True only when the purchase has a combined-shipping expiry and more than one item. Only then
     * does `buildAddress` produce a combined-shipping block.
     */
    private fun isMultiItemPurchase(purchase: PurchaseV2): Boolean {
        return purchase.hasCombinedShippingExpiry && purchase.isMultipleItems
    }

    /**
     * Buyer paid toggle through the purchase manager. Whatever that call leaves in local data
     * reaches the screen through the observer.
     */
    private fun updateRefundFlag(purchase: PurchaseV2, refunded: Boolean) = viewModelScope.launch {
        purchaseManager.markPurchasePaid(purchase, refunded)
    }

    /**
     * Builds the order model first, which can suspend, and then applies the reducer. Every field
     * the reducer sets therefore comes from the same purchase.
     */
    private fun publishState(purchase: PurchaseV2) = viewModelScope.launch {
        val order = buildUiState(purchase)
        // The reducer also ends loading and sets the other party, which the screen waits for.
        setState { UpdateStateReducer(purchase, order)(this) }
    }

    /**
     * Passes the seller's paid choice to the selling manager as the `flipped` value.
     */
    private fun updateDiscountFlag(purchase: PurchaseV2, additionalDiscount: Boolean) = viewModelScope.launch {
        sellingManager.shipmentToggleCoroutine(
            purchase = purchase,
            flipped = additionalDiscount
        )
    }

    /**
     * Marks the cached purchase shipped in Realm before asking the server. If the server result is
     * not a success, the flag is set back to false, and no error effect is emitted here.
     */
    private fun loadPurchaseDetails() = viewModelScope.launch {
        val purchase = purchase ?: return@launch

        // Mark as shipped locally first and revert if the remote call fails
        realm.writeSuspend {
            findLatest(purchase)?.state?.shipped = true
        }

        // A missing id is sent as an empty string, so the result of that request decides whether
        // the local flag is rolled back.
        val result = withContext(Dispatchers.IO) {
            sellingManager.fetchShippedSold(purchase.id.orEmpty(), true)
        }

        // Any result that is not a success counts as a failure for the rollback.
        if (result !is ResultState.SuccessState<*>) {
            realm.writeSuspend {
                findLatest(purchase)?.state?.shipped = false
            }
        }
    }

    /**
     * Passes the shipped or picked-up choice to the selling manager as the new flag value.
     */
    private fun updateBrameLinFlag(purchase: PurchaseV2, enabled: Boolean) = viewModelScope.launch {
        sellingManager.shipmentFlagCoroutine(
            purchase = purchase,
            newValue = enabled
        )
    }

    /**
     * Asks the selling manager to confirm the shipping booking for this purchase.
     */
    private fun updateOrderState(purchase: PurchaseV2) = viewModelScope.launch {
        sellingManager.shippingBookedCoroutine(
            purchase = purchase
        )
    }

    /**
     * Turns discount sheet events from the shared flow into screen effects for as long as the view
     * model scope is active. Event types other than the two matched here are ignored.
     */
    private fun observeDiscountEvents() = discountEvents.onEach { event ->
        when (event) {
            DiscountSuccess -> emitEvent(OrderInformationEffect.DiscountSuccessfulEffect)
            is OpenDiscountSheet -> emitEvent(
                OrderInformationEffect.OpenDiscountSheetEffect(
                    event.purchaseOrderId,
                    itemListingId = event.itemListingId,
                    discountSumSek = event.selectedDiscountSumSek
                )
            )
            else -> {}
        }
        // Clearing the replay cache after each event keeps a later subscriber from receiving this
        // event again.
        discountEvents.resetReplayCache()
    }.launchIn(viewModelScope)

    /**
     * Asks the screen to close.
     */
    private fun emitInit() = emitEvent(OrderInformationEffect.CloseScreenEffect)

    /**
     * Delegates to the selling manager's job that clears an unpaid shipment for this purchase.
     */
    private fun sendPurchaseUpdate(purchase: PurchaseV2) = viewModelScope.launch {
        sellingManager.clearUnpaidShipmentJob(
            purchase = purchase
        )
    }

    /**
     * Maps the purchase to the order section model. Prices go through `PriceFormatter`, and the
     * combined-shipping block and shipping method may be null.
     */
    private suspend fun buildUiState(purchase: PurchaseV2): OrderInformationOrder {
        val address = buildAddress(purchase)
        val shipping = buildShippingPrice(purchase)

        return OrderInformationOrder(
            combinedShipping = address,
            shippingMethod = shipping,
            orderNumber = purchase.orderNumber.toString(),
            listings = buildItems(purchase),
            listingPrice = PriceFormatter.format(purchase.totalItemPrice),
            hasRefunds = purchase.hasRefunds(),
            totalRefundSum = resourceProvider.getFormattedString(
                ResourceIds2.refund_sum,
                PriceFormatter.format(purchase.totalRefundSum)
            ),
            shippingText = purchase.combinedShippingPriceString.orEmpty(),
            totalCost = purchase.totalPriceString,
            action = buildPrimaryAction(purchase),
            paidByUserAmount = purchase.formattedPaidByUserAmount,
            paidByDiscountCodeAmount = purchase.formattedDiscountCodeAmount,
            paymentMethod = purchase.paymentDetails?.paymentMethod,
            brameLinAmount = purchase.formattedBrameLinAmount
        )
    }

    /**
     * Builds the help menu. Sellers always get the unpaid report and selling FAQ, with discount
     * and refund added by their state flags. Buyers get at most one report action plus the buying
     * FAQ.
     */
    private fun buildHelpActions(purchase: PurchaseV2): List<OrderInformationAction> {
        val isRefundAllowed = purchase.state?.isRefundAllowed == true
        val isDiscountAllowed = purchase.state?.isDiscountAllowed == true
        val hasBrameLin = purchase.state?.hasBrameLin == true
        val canStartDispute = purchase.canStartDispute()

        return if (purchase.isSeller) {
            listOfNotNull(
                OrderInformationAction.ReportNotPaidAction.INSTANCE,
                OrderInformationAction.OpenFaqSellingAction.INSTANCE,
                if (isDiscountAllowed) OrderInformationAction.OpenDiscountSheetAction.INSTANCE else null,
                if (isRefundAllowed) OrderInformationAction.OpenRefundWebViewAction.INSTANCE else null
            )
        } else {
            // The dispute action takes precedence: with both `hasBrameLin` and `canStartDispute`
            // true, the not-received report is not offered even when it is allowed.
            val reportAction = if (hasBrameLin && canStartDispute) {
                OrderInformationAction.ReportProblemUsingBrameLinAction.INSTANCE
            } else if (purchase.canReportItemNotReceived) {
                OrderInformationAction.ReportProblemAction.INSTANCE
            } else {
                null
            }

            listOfNotNull(reportAction, OrderInformationAction.OpenFaqBuyingAction.INSTANCE)
        }
    }

    /**
     * Picks the primary action from the purchase, with the seller or buyer kind chosen by
     * `purchase.isSeller`. The button is visible only when `supportedActions` contains the chosen
     * action.
     */
    private fun buildPrimaryAction(purchase: PurchaseV2): OrderActionItem {
        return if (purchase.isSeller) {
            val action = OrderAction.actionFor(purchase)

            OrderActionItem.SoldAction(
                action = action,
                showButton = supportedActions.contains(action)
            )
        } else {
            val action = PurchaseAction.fromPurchase(purchase)

            OrderActionItem.PurchasedAction(
                action = action,
                showButton = supportedActions.contains(action)
            )
        }
    }

    /**
     * Maps each row to a listing card. Rows without an item are dropped, and a row without a
     * transaction gets an empty price string.
     */
    private fun buildItems(purchase: PurchaseV2): List<OrderInformationListing> {
        return purchase.rows.mapNotNull { detail ->
            detail.item?.let { listing ->
                OrderInformationListing(
                    title = listing.title.orEmpty(),
                    image = listing.photoThumbnailUrl.orEmpty(),
                    id = listing.id,
                    endDateString = TimeFormatter.formatDateTime(listing.endDate),
                    price = detail.transaction?.let { PriceFormatter.format(it.totalPrice) }.orEmpty()
                )
            }
        }
    }

    /**
     * Builds the other party's contact card. If that party is missing it returns null, which
     * leaves the card unset and makes `copyAddress` do nothing.
     */
    private fun buildContact(purchase: PurchaseV2): UserInfo2? {
        val user = if (purchase.isSeller) {
            purchase.buyer
        } else {
            purchase.seller
        } ?: return null

        // Name and zip lines are built with `joinNonNull`. For example, zip "12345" with a null
        // town gives "12345", and a null first and last name give "".
        return if (purchase.isSeller) {
            UserInfo2.BuyerUserInfo(
                alias = user.alias.orEmpty(),
                name = joinNonNull(user.firstName, user.lastName),
                addressStreet = user.addressStreet.orEmpty(),
                addressZip = joinNonNull(user.addressZip, user.addressTownFormatted),
                addressCountry = user.addressCountry.orEmpty(),
                email = user.email.orEmpty(),
                phone = user.phoneNumber.orEmpty(),
                isPaid = purchase.state?.isPaid == true
            )
        } else {
            // The seller's address is flagged as showable only for a pickup order that is already
            // paid.
            UserInfo2.SellerUserInfo(
                alias = user.alias.orEmpty(),
                name = joinNonNull(user.firstName, user.lastName),
                addressStreet = user.addressStreet.orEmpty(),
                addressZip = joinNonNull(user.addressZip, user.addressTownFormatted),
                addressCountry = user.addressCountry.orEmpty(),
                email = user.email.orEmpty(),
                phone = user.phoneNumber.orEmpty(),
                showAddress = purchase.selectedShipping?.isPickup() == true && purchase.state?.isPaid == true
            )
        }
    }

    /**
     * Returns the combined-shipping texts only for multi-item purchases with an expiry; each text
     * falls back to an empty string.
     */
    private fun buildAddress(purchase: PurchaseV2): OrderInformationCombinedShipping? {
        if (!isMultiItemPurchase(purchase)) {
            return null
        }

        return OrderInformationCombinedShipping(
            purchase.buyerAwaitingPriceText(resourceProvider).orEmpty(),
            purchase.buyerDeadlineText(resourceProvider).orEmpty(),
            purchase.combinedShippingMessage(resourceProvider).orEmpty()
        )
    }

    /**
     * The primary review flag follows the viewer's side: shipped for a seller, paid for a buyer. A
     * null state counts as false.
     */
    private fun buildFlags(purchase: PurchaseV2): OrderInformationLeaveReviewInfo {
        return OrderInformationLeaveReviewInfo(
            isLeft = purchase.state?.isFeedbackLeft == true,
            isPrimary = if (purchase.isSeller) {
                purchase.state?.isShipped == true
            } else {
                purchase.state?.isPaid == true
            }
        )
    }

    /**
     * Builds the shipping card. Provider id and name come from the first shipment that has them
     * and otherwise from the selected shipping option. The seller's address is used for the pickup
     * details.
     */
    private fun buildShipping(purchase: PurchaseV2): OrderInformationShippingInfo {
        val shippingState = resolveShippingStatus(purchase)

        // `firstNotNullOfOrNull` skips shipments whose provider id is null, so a later shipment
        // can supply it.
        val providerId = purchase.shipments.firstNotNullOfOrNull { it.providerId }
            ?: purchase.selectedShipping?.provider

        val providerName = purchase.shipments.firstNotNullOfOrNull { it.providerName }
            ?: purchase.selectedShipping?.getDisplayName()

        // Shipments are listed by ascending id and their events by ascending date. An event
        // without a date is shown with the current time, and a seller without an id gets 0.
        return OrderInformationShippingInfo(
            shippingProviderId = providerId,
            shippingProviderName = providerName,
            sellerId = purchase.seller?.id ?: 0,
            address = joinNonNull(
                purchase.seller?.addressStreet,
                purchase.seller?.addressTownFormatted,
                separator = ", "
            ),
            addressTown = purchase.seller?.addressTownFormatted,
            state = shippingState,
            addressZip = purchase.seller?.addressZip,
            shipments = purchase.shipments.sortedBy { it.id }.map { shipment ->
                OrderInformationShipment(
                    trackingId = shipment.trackingId,
                    url = shipment.url,
                    trackingEvents = shipment.events.sortedBy { it.date }.map { event ->
                        OrderInformationTrackingEvent(
                            description = event.description,
                            type = OrderMessageType.parse(event.type),
                            date = event.date ?: Date()
                        )
                    }
                )
            }
        )
    }

    /**
     * Builds the shipping price line. It returns null when neither a price nor a free-shipping
     * message is available, and the section is then hidden.
     */
    private fun buildShippingPrice(purchase: PurchaseV2): OrderInformationShippingMethodData? {
        var shippingCost = purchase.selectedShippingString
        val cheapestPrice = purchase.cheapestShippingPriceString

        // Fallback order: the selected shipping price, then the cheapest price, then the
        // combined-shipping label for multi-item orders, and otherwise null.
        if (shippingCost == null) {
            shippingCost =
                cheapestPrice ?: if (purchase.isMultipleItems) resourceProvider.getString(ResourceIds2.combined_shipping) else null
        }

        val message = purchase.seller?.freeShippingText(resourceProvider)

        // Example: cost "A" with message "B" gives "A\nB", no cost with message "B" gives "B", and
        // cost "A" with no message stays "A".
        shippingCost = if (shippingCost == null) {
            message
        } else if (message != null) {
            "$shippingCost\n$message"
        } else {
            shippingCost
        }

        // The seller's country code is used only when a seller exists and that code differs from
        // the current user's code, for example seller "SE" and user "NO". A null current user
        // counts as a difference.
        val ccBlock =
            if (purchase.seller?.addressCountryCode != accountManager.currentUser?.addressCountryCode && purchase.seller != null) {
                purchase.seller?.addressCountryCode
            } else {
                null
            }

        val ccOtherUser =
            if (purchase.buyer?.addressCountryCode != accountManager.currentUser?.addressCountryCode && purchase.buyer != null) {
                purchase.buyer?.addressCountryCode
            } else {
                null
            }

        // The ship-from label wins over ship-to, and an empty or null code falls through to the
        // plain shipping label.
        val shippingLabel = if (!ccBlock.isNullOrEmpty()) {
            resourceProvider.getFormattedString(ResourceIds2.shipping_from_country, ccBlock)
        } else if (!ccOtherUser.isNullOrEmpty()) {
            resourceProvider.getFormattedString(ResourceIds2.shipping_to_country, ccOtherUser)
        } else {
            resourceProvider.getString(ResourceIds2.shipping_label)
        }

        // Editing is allowed only for a seller while the order is unpaid and the buyer has not
        // asked for a combined shipping price.
        val isSeller = purchase.isSeller && purchase.state?.isPaid != true &&
                purchase.state?.hasBuyerRequestedCombinedShippingPrice != true

        // A null cost at this point means the section is hidden, not shown empty.
        return if (shippingCost != null) {
            OrderInformationShippingMethodData(
                shippingMethodLabel = shippingLabel,
                shippingMethodText = shippingCost,
                canEdit = isSeller
            )
        } else {
            null
        }
    }

    /**
     * Branch order decides the status. Any shipment gives the tracking status, even for a pickup
     * order, and pickup is checked before the unpaid cases.
     */
    private fun resolveShippingStatus(purchase: PurchaseV2): OrderInformationFilter {
        return when {
            purchase.shipments.isNotEmpty() -> OrderInformationFilter.Status2.INSTANCE
            purchase.selectedShipping?.isPickup() == true -> OrderInformationFilter.Pickup.INSTANCE
            // This needs `isShipped` to be exactly false, so a seller whose state is null falls
            // through to `NonTraceable`.
            purchase.isSeller && purchase.state?.isShipped == false -> OrderInformationFilter.UnpaidAsSeller.INSTANCE
            !purchase.isSeller && purchase.state?.isShippingBooked != true && purchase.state?.isShipped != true -> {
                OrderInformationFilter.UnpaidAsBuyer.INSTANCE
            }

            else -> OrderInformationFilter.NonTraceable.INSTANCE
        }
    }

    /**
     * Drops null parts and joins the rest. If every part is null the result is "", and callers
     * test it with `isNotEmpty`.
     */
    private fun joinNonNull(vararg parts: String?, separator: String = " "): String =
        listOfNotNull(*parts).joinToString(separator)

    /**
     * Sets the messaging flag from the feature toggle once, at startup. Later purchase updates
     * keep it, because the reducer copies the state.
     */
    private fun initMessagingState() {
        launchSetState(viewModelScope) {
            copy(
                isMessagingEnabled = configuration.isEnabled(FeatureToggle.MessagingUI)
            )
        }
    }

    /**
     * Emits directly on the effect flow and drops the request when the URL is null; an empty title
     * is allowed.
     */
    private fun openLink(title: String, url: String?) = viewModelScope.launch {
        if (url != null) {
            _currentOrderActions.emit(OrderInformationEffect.OpenUrlEffect(title, url))
        }
    }

    /**
     * Copies the other party's name and address as text, one line per non-empty field, each
     * followed by a newline. With only name and zip set, the text is the name, a newline, the zip
     * and a newline.
     */
    private fun copyAddress() = viewModelScope.launch {
        val purchase = purchase ?: return@launch
        val contact = buildContact(purchase) ?: return@launch

        // Empty fields are skipped, so there are no blank lines. If every field is empty the
        // copied text is "".
        val stringBuilder = buildString {
            if (contact.name.isNotEmpty()) {
                append(contact.name)
                append('\n')
            }

            if (contact.addressStreet.isNotEmpty()) {
                append(contact.addressStreet)
                append('\n')
            }

            if (contact.addressZip.isNotEmpty()) {
                append(contact.addressZip)
                append('\n')
            }

            if (contact.addressCountry.isNotEmpty()) {
                append(contact.addressCountry)
                append('\n')
            }
        }

        // The built text is sent as one copy effect for the screen to handle.
        emitEvent(OrderInformationEffect.CopyTextEffect(stringBuilder))
    }
}

package com.valdadex.valdadex.screens.orderinformation

import app.core.ResultState
import app.orders.injection.OrderInformationOrder
import app.orders.injection.OrderInformationState
import app.realm.RealmWriteScope
import app.realm.util.RealmWriteHelpers
import app.resources2.R
import com.valdadex.valdadex.models.item.PurchaseShipment
import com.valdadex.valdadex.models.item.PurchaseShipmentEvent
import com.valdadex.valdadex.models.item.PurchaseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted purchase replaces the current one and rebuilds the screen state, in the order the
 * flow emits them.
 */
class OrderInformationViewModel {

    inner class PurchaseCollector : FlowCollector<PurchaseV2> {
        override suspend fun emit(value: PurchaseV2) {
            handlePurchase(value)
        }

        private suspend fun handlePurchase(purchase: PurchaseV2) {
            setPurchase(purchase)
            publishState(purchase)
        }
    }

    inner class ShowMessageJob(
        private val text: String?,
        private val title: String,
    ) {
        suspend fun run() {
            // A null text emits nothing; otherwise the text is opened as the url.
            val message = text ?: return
            emitEvent(OrderInformationEffect.OpenUrlEffect(title = title, url = message))
        }
    }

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

    inner class UpdateStateReducer(
        private val purchase: PurchaseV2,
        private val order: OrderInformationOrder,
    ) : (OrderInformationState) -> OrderInformationState {
        /**
         * Only the listed fields are replaced and loading always ends; every other field keeps its
         * value from the incoming state.
         */
        override fun invoke(state: OrderInformationState): OrderInformationState = buildState(state)

        // The review reply visibility keeps its current value.
        private fun buildState(state: OrderInformationState): OrderInformationState {
            return state.copy(
                isLoading = false,
                contact = buildContact(purchase),
                order = order,
                shipping = buildShipping(purchase),
                flags = buildFlags(purchase),
                actions = computeActions(purchase),
            )
        }
    }

    inner class SetPaidStateAction(
        private val purchase: PurchaseV2,
        private val paid: Boolean,
    ) : (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            // A purchase with no managed copy, or one whose state is null, is left unchanged
            // without error.
            scope.getManaged(purchase)?.let { managed ->
                managed.state?.isPaid = paid
            }
        }
    }

    inner class SetUnpaidStateAction(
        private val purchase: PurchaseV2,
        private val paid: Boolean,
    ) : (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            // Writes the opposite of the requested value to undo SetPaidStateAction, so it
            // restores the earlier value only when that value was !paid.
            scope.getManaged(purchase)?.let { managed ->
                managed.state?.isPaid = !paid
            }
        }
    }

    inner class UpdatePaidStatusJob(
        private val purchase: PurchaseV2,
        private val paid: Boolean,
    ) {
        suspend fun run() {
            // Update the local copy first and roll it back if the request fails.
            RealmWriteHelpers.writeSuspend(realm, SetPaidStateAction(purchase, paid))

            val result = withContext(Dispatchers.IO) {
                sellingManager.setOrderPaid(purchase.id ?: "", paid)
            }
            // On success the optimistic local write stays as it is.
            if (result is ResultState.SuccessState) return

            RealmWriteHelpers.writeSuspend(realm, SetUnpaidStateAction(purchase, paid))
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
        }
    }

    inner class MarkPurchasePaidJob(
        private val purchase: PurchaseV2,
        private val paid: Boolean,
    ) {
        suspend fun run() {
            // An order with no rows is rejected before any local write or request is made.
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
            if (result is ResultState.SuccessState) return

            RealmWriteHelpers.writeSuspend(realm, SetUnpaidStateAction(purchase, paid))
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
        }
    }

    // Sorts shipment events newest first.
    class PurchaseDateComparator : Comparator<PurchaseShipmentEvent> {
        override fun compare(o1: PurchaseShipmentEvent, o2: PurchaseShipmentEvent): Int {
            // compareValues treats null as smallest, so with the arguments swapped, events without
            // a date sort after all dated ones.
            return compareValues(o2.date, o1.date)
        }
    }

    // Sorts shipments by descending id.
    class IdComparator : Comparator<PurchaseShipment> {
        override fun compare(o1: PurchaseShipment, o2: PurchaseShipment): Int {
            // Null ids sort last, for the same reason as in PurchaseDateComparator.
            return compareValues(o2.id, o1.id)
        }
    }

    inner class ClearUnpaidShipmentJob(
        private val purchase: PurchaseV2,
    ) {
        suspend fun run() {
            // Without a purchase id or an unpaid shipment, the job ends silently with no request
            // or error.
            val purchaseId = purchase.id ?: return
            val shipmentId = purchase.unpaidShipment?.id ?: return

            val result = withContext(Dispatchers.IO) {
                sellingManager.bookShipment(purchaseId, shipmentId)
            }
            // The local copy changes only after the booking succeeds, so no rollback is needed.
            if (result is ResultState.SuccessState) {
                RealmWriteHelpers.writeSuspend(realm) { scope ->
                    scope.getManaged(purchase)?.let { managed ->
                        managed.unpaidShipment = null
                        managed.state?.hasUnpaidShipping = false
                    }
                }
            } else {
                emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
            }
        }
    }
}

package com.valdadex.valdadex.screens.orderinformation

import com.valdadex.valdadex.models.item.PurchaseV2
import app.core.ResultState
import database.RealmWriteScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.resources2.ResourceIds2
import storage.safeWrite

class OrderInformationViewModel {
    private suspend fun setMarkAsPaidForSold(purchase: PurchaseV2, markAsPaid: Boolean) {
        // An empty purchase is rejected before any local write or request, so there is nothing to
        // undo.
        if (purchase.rows.isEmpty()) {
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(resourceProvider.getString(ResourceIds2.noRowsError))); return
        }
        // Local state changes before the request so the screen updates at once. A non-success
        // result below undoes it.
        realm.safeWrite(SetPaidStateAction(purchase, markAsPaid))
        // A null id does not skip the request. It is sent as an empty string.
        val id = purchase.id ?: ""
        // Any result other than SuccessState counts as a failure, and its message is shown to the
        // user.
        when (val result = withContext(Dispatchers.IO) { UpdatePaidStatusJob(id, markAsPaid) }) {
            is ResultState.SuccessState -> {}
            else -> {
                // The rollback writes the inverse of markAsPaid rather than a value saved before
                // the first write.
                realm.safeWrite(SetUnpaidStateAction(purchase, markAsPaid))
                emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
            }
        }
    }

    /**
     * Passed to safeWrite as the write block. findLatest fetches the purchase within that write
     * scope. If it returns null or the purchase has no state, the write does nothing.
     */
    private class SetPaidStateAction(private val purchase: PurchaseV2, private val markAsPaid: Boolean) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.paid = markAsPaid
        }
    }

    private class SetUnpaidStateAction(private val purchase: PurchaseV2, private val markAsPaid: Boolean) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.paid = markAsPaid.not()
        }
    }

    /**
     * Marks a sold item as shipped
     */
    private suspend fun markAsShipped(purchase: PurchaseV2) {
        if (purchase.rows.isEmpty()) {
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(resourceProvider.getString(ResourceIds2.noRowsError)))
            return
        }

        // Optimistic UI update - update local state immediately
        realm.safeWrite(MarkShippedAction(purchase))
        val id = purchase.id ?: ""
        // This sends the same request as setShippedStatus(purchase, true).
        when (val result = withContext(Dispatchers.IO) { sellingManager.fetchShippedSold(id, true) }) {
            is ResultState.SuccessState -> {}
            else -> {
                realm.safeWrite(MarkNotShippedAction(purchase))
                emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
            }
        }
    }

    private class MarkShippedAction(private val purchase: PurchaseV2) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.shipped = true
        }
    }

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
        if (purchase.rows.isEmpty()) {
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(resourceProvider.getString(ResourceIds2.noRowsError))); return
        }
        realm.safeWrite(ApplyShippedFlagAction(purchase, isShipped))
        val id = purchase.id ?: ""
        when (val result = withContext(Dispatchers.IO) { sellingManager.fetchShippedSold(id, isShipped) }) {
            is ResultState.SuccessState -> {}
            else -> {
                // Undoes the optimistic write by storing the inverse of isShipped.
                realm.safeWrite(ApplyInvertedShippedFlagAction(purchase, isShipped))
                emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
            }
        }
    }

    private class ApplyShippedFlagAction(private val purchase: PurchaseV2, private val isShipped: Boolean) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.shipped = isShipped
        }
    }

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
        if (purchase.rows.isEmpty()) {
            emitEvent(OrderInformationEffect.ErrorNotificationEffect(resourceProvider.getString(ResourceIds2.noRowsError)))
            return
        }

        // Optimistic UI update - update local state immediately
        realm.safeWrite(ClearShippingBookedAction(purchase))
        // This only ever clears the booking. On failure, shippingBooked is always set back to
        // true, whatever it held before.
        val id = purchase.id ?: ""
        when (val result = withContext(Dispatchers.IO) { sellingManager.fetchShippingBookedSold(id, false) }) {
            is ResultState.SuccessState -> {}
            else -> {
                realm.safeWrite(MarkShippingBookedAction(purchase))
                emitEvent(OrderInformationEffect.ErrorNotificationEffect(result.message))
            }
        }
    }

    private class ClearShippingBookedAction(private val purchase: PurchaseV2) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.shippingBooked = false
        }
    }

    private class MarkShippingBookedAction(private val purchase: PurchaseV2) : kotlin.Function1<RealmWriteScope, Unit> {
        override fun invoke(write: RealmWriteScope) {
            val p = write.findLatest(purchase)
            p?.state?.shippingBooked = true
        }
    }
}

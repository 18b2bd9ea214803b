package app.splitorder

import app.core.ResultState

/** Splits an unpaid purchase order: creates the split, then reads its status by the new order's id. */
interface SplitOrderDataSource {
    suspend fun fetchOrder(purchaseOrderId: String): ResultState<*>

    suspend fun createSplitOrder(purchaseOrderId: String, items: List<Int>): ResultState<*>
}

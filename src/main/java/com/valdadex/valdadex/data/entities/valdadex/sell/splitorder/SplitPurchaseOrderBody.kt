/*
 * Pairs an existing purchase order id and a new one with a list of transaction ids.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.splitorder

data class SplitPurchaseOrderBody(
    val purchaseOrderId: String,
    val transactionIds: List<Int>,
    val newPurchaseOrderId: String,
)

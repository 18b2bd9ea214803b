package com.valdadex.valdadex.models.item

/**
 * Callback interface for delivering the result of loading multiple
 * purchases.
 */
fun interface PurchaseV2Callback {
    /**
     * purchases is nullable, so check it before use even when success is true.
     */
    fun onResult(success: Boolean, code: Int, message: String, hasMore: Boolean, purchases: List<PurchaseV2>?)
}

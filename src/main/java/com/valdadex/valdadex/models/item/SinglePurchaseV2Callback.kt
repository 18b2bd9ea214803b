package com.valdadex.valdadex.models.item

/**
 * Callback interface for delivering the result of loading a single
 * purchase.
 */
fun interface SinglePurchaseV2Callback {
    /**
     * purchase is nullable, so check it before use even when success is true.
     */
    fun onResult(success: Boolean, code: Int, message: String, purchase: PurchaseV2?)
}

/*
 * Holds a product id and purchase token, which are both required. Only orderId may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell

data class AddonsPurchaseCompleteBody(
    val productId: String,
    val purchaseToken: String,
    val orderId: String?,
)

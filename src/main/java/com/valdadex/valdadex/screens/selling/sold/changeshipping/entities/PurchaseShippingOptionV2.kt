/*
 * A shipping option tied to one purchase ID, with provider, name and an order value defaulting to
 * zero.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping.entities

data class PurchaseShippingOptionV2(
    val purchaseId: String,
    val provider: String = "",
    val name: String = "",
    val order: Int = 0
)

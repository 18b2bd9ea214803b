/*
 * Wraps a single required integer amount, and nothing here enforces a range on it.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell

data class DiscountPurchaseBody(
    val amount: Int,
)

/*
 * Holds add-on choices plus an integer reserve price. Every field is required and none is
 * nullable.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell

data class AddonsPurchaseBody(
    val reservePrice: Int,
    val highlighted: Boolean,
    val promoted: Boolean,
)

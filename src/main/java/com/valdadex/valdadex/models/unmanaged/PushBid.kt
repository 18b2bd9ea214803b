/*
 * Bid amount nested inside a pushed item, decoded with Gson.
 */
package com.valdadex.valdadex.models.unmanaged

data class PushBid(
    val amount: Int = 0
)

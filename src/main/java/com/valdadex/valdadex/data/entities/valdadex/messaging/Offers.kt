package com.valdadex.valdadex.data.entities.valdadex.messaging

import com.google.gson.JsonObject as i_2

/**
 * Both lists default to empty and the flag to false, so Offers() is valid.
 */
data class Offers(
    val purchaseOffers: List<i_2> = emptyList(),
    val counterOffers: List<i_2> = emptyList(),
    val canBuyerMakeNewPurchaseOffer: Boolean = false,
)

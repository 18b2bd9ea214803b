/*
 * Holds purchase and counter offers as untyped Gson JSON objects, plus whether the buyer may make
 * another offer; the defaults are empty lists and false.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

import com.google.gson.JsonObject

data class Offers(
    val purchaseOffers: List<JsonObject> = emptyList(),
    val counterOffers: List<JsonObject> = emptyList(),
    val canBuyerMakeNewPurchaseOffer: Boolean = false,
)

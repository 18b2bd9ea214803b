/*
 * Request body carrying a counter-offer amount as a whole Int, defaulting to 0.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class PurchaseOfferCounterBody(val amount: Int = 0)

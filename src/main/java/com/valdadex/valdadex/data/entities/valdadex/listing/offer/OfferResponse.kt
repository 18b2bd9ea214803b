/*
 * Wraps the single non-null id of an offer.
 */
package com.valdadex.valdadex.data.entities.valdadex.listing.offer

data class OfferResponse(
    val id: String
)

/*
 * Integer id plus two nullable strings that callers must null-check.
 */
package com.valdadex.valdadex.screens.listing.lordano.entities

data class BuyResponseData(
        val id: Int,
        val purchaseOrderId: String?,
        val paymentValdadexLink: String?
)

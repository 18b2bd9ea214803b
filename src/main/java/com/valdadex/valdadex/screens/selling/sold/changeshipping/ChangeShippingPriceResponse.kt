/*
 * Result of a shipping price change, defaulting to unsuccessful with no description.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping

data class ChangeShippingPriceResponse(
    val success: Boolean = false,
    val messageTitle: String = "",
    val messageDescription: String? = null
)

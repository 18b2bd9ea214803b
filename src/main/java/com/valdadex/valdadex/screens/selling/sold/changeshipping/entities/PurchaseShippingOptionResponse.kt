/*
 * Pairs a shipping provider with an option name, both defaulting to empty strings.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping.entities

data class PurchaseShippingOptionResponse(
    val provider: String = "",
    val name: String = ""
)

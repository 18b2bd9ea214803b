/*
 * Immutable snapshot of the screen for changing a sold item's shipping price, holding item and
 * shipping texts, the option choices, the typed input and status flags.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping

import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionV2

/**
 * The defaults give an empty start: no options, nothing selected, blank input and not working.
 */
data class ChangeShippingPriceState(
    val itemsLabel: String? = null,
    val itemsDescription: String? = null,
    val shippingLabel: String = "",
    val shippingDescription: String = "",
    val shippingDescriptionCrossedOut: Boolean = false,
    val options: List<PurchaseShippingOptionV2> = emptyList(),
    val selectedOption: PurchaseShippingOptionV2? = null,
    val input: String = "",
    val working: Boolean = false,
    val shouldDismiss: Boolean = false
)

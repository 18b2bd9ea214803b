/*
 * Carries the outcome of a shipping price change for display.
 */
package app.data

data class ChangeShippingPriceResponse(
    val success: Boolean,
    val messageTitle: String,
    val messageDescription: String?,
)

/*
 * Every field has a default, so ShippingResult() means nothing selected, not dismissed, counter 0.
 */
package app.core2

data class ShippingResult(
    val selected: List<app.shipping3.ShippingItemState> = emptyList(),
    val selectedSizeCategory: String? = null,
    val packagingFeeSek: Int? = null,
    val isDismissed: Boolean = false,
    val counter: Int = 0
)

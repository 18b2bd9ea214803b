/*
 * Visibility flags and text for one pricing extra; only close starts visible.
 */
package app.pricing

data class ExtraItemState(
    val isInputVisible: Boolean = false,
    val isButtonVisible: Boolean = false,
    val isCloseVisible: Boolean = true,
    val value: String = "",
    val price: String = ""
)

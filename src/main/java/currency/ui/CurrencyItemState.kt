/*
 * Per-row currency state: the code serves as row identity, and checked marks the selection.
 */
package currency.ui

data class CurrencyItemState(
    val currency: String,
    val checked: Boolean,
)

package app.core

/** Formats amounts as prices in the current currency, as [CurrencyFormatter] does. */
object PriceFormatter {
    fun format(price: Int): String = CurrencyFormatter.formatCurrent(price)

    /** As TimeFormatter.formatCount: the amount with the currency, decimals kept. */
    fun formatCount(price: Int): String = CurrencyFormatter.formatCurrent(price, true, false)
}

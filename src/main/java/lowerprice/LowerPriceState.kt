/*
 * Holds everything the lower-price sheet renders; the defaults hide the optional field and hint
 * and leave prices and selection empty.
 */
package lowerprice

import app.data.CurrencyExchange

data class LowerPriceState(
    val showStartingPrice: Boolean = false,
    val showBuyNowHint: Boolean = false,

    val discounts: List<String> = emptyList(),
    val selectedDiscount: String = "",

    val startingPrice: String = "",
    val buyNowPrice: String = "",
    val currencyExchange: CurrencyExchange = CurrencyExchange.createDefault(),
)

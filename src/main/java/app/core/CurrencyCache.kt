/*
 * Groups a currency with its rate, NumberFormat and symbol; isFromDisc defaults to false.
 */
package app.core

import java.text.NumberFormat

public data class CurrencyCache(
    val currency: String,
    val rate: Float,
    val format: NumberFormat,
    val symbol: String,
    val isFromDisc: Boolean = false
)

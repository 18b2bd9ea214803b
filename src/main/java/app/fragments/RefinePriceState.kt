/*
 * Holds the price sheet's observed fields, with empty or default values.
 */
package app.fragments

import range.ValueRange

data class RefinePriceState(
    val title: String = "",
    val currency: String = "",
    val rangeBarPrice: ValueRange = ValueRange.defaultRange(),
    val data: RefinePriceData = RefinePriceData(),
)

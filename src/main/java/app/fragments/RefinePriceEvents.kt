package app.fragments

import range.ValueRange

/** The range slider moved. */
data class PriceRangeChangedEvent(val range: ValueRange) : RefinePriceBase()

/** The minimum price text changed. */
data class MinPriceChangedEvent(val value: String) : RefinePriceBase()

/** The maximum price text changed. */
data class MaxPriceChangedEvent(val value: String) : RefinePriceBase()

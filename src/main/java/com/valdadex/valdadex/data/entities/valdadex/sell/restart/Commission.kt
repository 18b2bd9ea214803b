/*
 * Holds min and max percentage and fee bounds, each defaulting to zero.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.restart

data class Commission(
    val maxPercentage: Double = 0.0,
    val minPercentage: Double = 0.0,
    val maxFee: Int = 0,
    val minFee: Int = 0
)

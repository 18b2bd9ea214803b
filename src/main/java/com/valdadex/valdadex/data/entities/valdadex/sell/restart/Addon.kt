/*
 * Holds a name, unit price and count; totalSum multiplies them, so 3 at 50 gives 150.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.restart

data class Addon(
    val name: String? = null,
    val price: Int = 0,
    val count: Int = 0,
) {
    val hasAddon: Boolean get() = count > 0
    val totalSum: Int get() = count.times(price)
}

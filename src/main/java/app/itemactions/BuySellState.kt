/*
 * Holds the filter, loaded items, currency flag, increment and a mutable action-blocker flag.
 */
package app.itemactions

data class BuySellState(
    val filter: String,
    val items: List<Any> = emptyList(),
    val isDefaultCurrency: Boolean = true,
    val increment: Int = 0,
    var isActionBlocker: Boolean = false,
)

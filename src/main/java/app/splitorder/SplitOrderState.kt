/*
 * Holds the split-order screen's rows and flags, and works out the selection values each time they
 * are read.
 */
package app.splitorder

import valdadex.components.compose.ToggleableListingItem

data class SplitOrderState(
    val items: List<ToggleableListingItem> = emptyList(),
    val purchaseOrderId: String = "",
    val isLoading: Boolean = false,
    val isSuccessfullySplit: Boolean = false
) {
    val selectedIds: List<Int> get() = items.filter { it.isSelected }.map { it.transactionId }
    /**
     * False for an empty list, or when all rows or no rows are selected.
     */
    val hasMixedSelection: Boolean get() = items.any { it.isSelected } && items.any { !it.isSelected }
}

/*
 * Keys each list row by its item id alone, ignoring the row's index.
 */
package app.listing4

import app.listing.cell.BasicListCellState

internal object ItemKeyProvider : (Int, BasicListCellState) -> Any {
    override fun invoke(
        index: Int,
        item: BasicListCellState,
    ): Any = "SellItemBottomSheet-${item.id}"
}

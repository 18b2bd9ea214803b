/*
 * Holds immutable state for a sell list, where replaceItem returns a copy with matching items
 * swapped and lastRemovedItem looks up the visually removed entry.
 */
package app.listing4

import app.listing.cell.BasicListCellState
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause

data class SellItemState(
    val promoCode: String? = null,
    val cause: Cause? = null,
    val items: List<BasicListCellState> = emptyList(),
    val hasTemplates: Boolean = false,
    val lastVisuallyRemovedItemId: String? = null,
    val isSnackbarVisible: Boolean = false
) {
    /**
     * Evaluated at construction, so each copy recomputes it; it is null when no item has that id.
     */
    val lastRemovedItem: BasicListCellState? = items.firstOrNull { it.id == lastVisuallyRemovedItemId }

    /**
     * Every item with a matching id is replaced; a null item returns this same instance unchanged.
     */
    fun replaceItem(item: BasicListCellState?): SellItemState {
        if (item == null) return this
        val newItems = items.map { existingItem ->
            if (existingItem.id == item.id) item else existingItem
        }

        return this.copy(items = newItems)
    }
}

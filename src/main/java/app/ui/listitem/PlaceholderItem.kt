package app.ui.listitem

import items.ComparableItem
import items.ComparableViewHolder
import resources.R

/**
 * List item that only shows its layout and binds nothing.
 */
class PlaceholderItem : ComparableItem() {

    /**
     * Nothing is bound, so the row shows only its layout.
     */
    override fun bind(viewHolder: ComparableViewHolder, position: Int) =
        Unit

    override fun getLayoutId(): Int =
        R.layout.item_placeholder
}

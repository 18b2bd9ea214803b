/*
 * Binds one item listing into a grid cell, with a span width, a recommended flag and a debounced
 * click that reports the listing and its source. While bound, the cell is registered with the
 * shared ticker under the listing's title. onViewHolderBound removes that registration using the
 * same title and cell.
 */
package screens.start.sections

import android.view.View
import app.analytics.TrackingScreen
import app.core.KeyboardCacheTimer
import app.extensions.setDebouncedClickAction
import app.listings.hasValidId
import app.resources2.R.CommonResourceIds
import app.resources2.R.DimenIds
import app.ui.binding.GridCellBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import listitems.ComparableItem
import bindingitems.BindingItem
import bindingitems.BindingViewHolder

internal class ListingGridItem(
    private val item: ItemListing,
    private val source: ItemListingSource,
    private val onClick: (ItemListing, ItemListingSource) -> Unit,

    private val ticker: KeyboardCacheTimer,
    private val recommended: Boolean = false,
    private val spanCount: Int = 1
) : BindingItem<GridCellBinding>() {
    override fun getLayout(): Int = CommonResourceIds.listingGridItem
    /**
     * The minimum width comes from a dimension resource and is set once, when the binding is
     * created, not on each bind.
     */
    override fun initializeViewBinding(view: View): GridCellBinding = GridCellBinding.bind(view).also {
        it.cell.minWidth = view.resources.getDimensionPixelSize(DimenIds.gridCellMinWidth)
    }

    override fun bindView(viewBinding: GridCellBinding, position: Int) {
        viewBinding.cell.apply {
            bind(item, source, TrackingScreen.SEARCH_RESULTS)
            setRecommended(this@ListingGridItem.recommended)
            setDebouncedClickAction { onClick(item, source) }
        }
        ticker.register(item.title, viewBinding.cell)
    }

    override fun onViewHolderBound(viewHolder: BindingViewHolder<GridCellBinding>) {
        ticker.unregister(item.title, viewHolder.binding.cell)
        super.onViewHolderBound(viewHolder)
    }

    /**
     * Both arguments are ignored. Every position gets the span count the item was built with,
     * which defaults to one.
     */
    override fun getSpanSize(i: Int, count: Int): Int = spanCount

    /**
     * A listing without a valid id never matches any item, not even an identical one, so the diff
     * never treats such rows as the same item.
     */
    override fun isItemTheSame(other: ComparableItem): Boolean = other is ListingGridItem &&
        other.item.hasValidId && item.hasValidId && item.id == other.item.id

    /**
     * Beyond identity, only the viewed state and the favourite flag are compared, so any other
     * change to the listing counts as unchanged content.
     */
    override fun isContentTheSame(other: ComparableItem): Boolean = other is ListingGridItem &&
        isItemTheSame(other) &&
        item.hasBeenViewed() == other.item.hasBeenViewed() &&
        item.isFavourite == other.item.isFavourite
}

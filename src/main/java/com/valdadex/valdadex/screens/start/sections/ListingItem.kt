/*
 * Puts one ItemListing into a grid cell and sends clicks back with the listing and its source.
 * While the cell is bound, the shared CountDownController is told about it, keyed by the listing
 * title. Unbind removes the same title and view pair, so the ticker stops updating a recycled
 * cell. For list diffs, identity comes from the listing id, and content changes only when the
 * viewed or favourite state differs.
 */
package com.valdadex.valdadex.screens.start.sections

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemListingGridCellWrapperBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class ListingItem(
    private val item: ItemListing,
    private val source: ItemListingSource,
    private val onClick: (item: ItemListing, source: ItemListingSource) -> Unit,
    private val location: UserLocation?,
    private val ticker: CountDownController,
    private val recommended: Boolean = false,
    private val spanSize: Int = 1,
) : BindableItem<ItemListingGridCellWrapperBinding>() {
    override fun bind(viewBinding: ItemListingGridCellWrapperBinding, position: Int) = with(viewBinding) {
        itemListing.setItemListing(this@ListingItem.item, source, location?.latLng)
        itemListing.setRecommended(recommended)
        itemListing.setPreventDoubleClickListener { onClick(item, source) }
        // Registration pairs with the deregister in unbind, which uses the same title and view; if
        // the two keys differ, the ticker keeps updating a recycled cell.
        ticker.register(item.title, itemListing)
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemListingGridCellWrapperBinding>) {
        // Deregistering happens before super.unbind so the binding's view is still the one that
        // was registered.
        ticker.deregister(item.title, viewHolder.binding.itemListing)
        super.unbind(viewHolder)
    }

    /**
     * Two cells stand for the same listing when their ids match, whatever their other fields hold.
     */
    override fun isSameAs(other: Item<*>): Boolean = when {
        other is ListingItem -> item.id == other.item.id
        else -> false
    }

    /**
     * Changes to fields other than viewed state and favourite, such as the title, do not count as
     * a content change, so the cell is not rebound for them.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = when {
        other !is ListingItem -> false
        !isSameAs(other) -> false
        item.hasBeenViewed() != other.item.hasBeenViewed() -> false
        item.isFavourite != other.item.isFavourite -> false
        else -> true
    }

    /**
     * spanCount is ignored, so a spanSize of 2 in a two-column grid fills a whole row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanSize

    override fun getLayout(): Int = R.layout.item_listing_grid_cell_wrapper

    override fun initializeViewBinding(view: View): ItemListingGridCellWrapperBinding {
        val binding = ItemListingGridCellWrapperBinding.bind(view)
        // The minimum width is set once when the view is created, not on each bind.
        binding.itemListing.setMinWidth(view.resources.getDimensionPixelSize(R.dimen.listing_min_width))
        return binding
    }
}

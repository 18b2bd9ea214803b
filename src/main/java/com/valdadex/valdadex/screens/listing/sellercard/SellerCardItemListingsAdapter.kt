/*
 * Feeds a RecyclerView with up to four of a seller's listings, each drawn by a
 * SellerCardItemListing cell. addItemListings rebuilds the list. onBindViewHolder passes each cell
 * its listing and both listeners, and makes the final position the count tile using the stored
 * count. updateCount changes that number and redraws only the final cell.
 */
package com.valdadex.valdadex.screens.listing.sellercard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.ValdadexViewHolder

class SellerCardItemListingsAdapter(
    private val openProfileClickListener: View.OnClickListener,
    private val itemClickListener: ((ItemListing) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The seller's total count, shown only on the last cell and independent of
     * sellerListings.size.
     */
    private var count = 0

    private val sellerListings = ArrayList<ItemListing>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValdadexViewHolder {

        val cell = SellerCardItemListing(parent.context)

        return ValdadexViewHolder(cell)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val cell = ValdadexViewHolder.getView(holder) as SellerCardItemListing

        cell.itemListing = sellerListings[position]
        cell.itemClickListener = itemClickListener
        cell.openProfileClickListener = openProfileClickListener

        if (position + 1 == sellerListings.size)
            cell.setAsLast(count)
    }

    override fun getItemId(position: Int): Long {
        // Listing ids serve as item ids; an empty list yields 0.
        return if (sellerListings.size == 0) 0 else sellerListings[position].id.toLong()
    }

    override fun getItemCount(): Int = sellerListings.size

    fun updateCount(count: Int) {

        this.count = count
        if (sellerListings.isNotEmpty()) notifyItemChanged(sellerListings.size - 1)
    }

    fun addItemListings(itemListingList: List<ItemListing>, ignoreItem: ItemListing) {

        val ignoreId = ignoreItem.id

        sellerListings.clear()

        // Keep at most four listings, skipping the one being ignored
        for (listing in itemListingList) {
            if (listing.id != ignoreId) sellerListings.add(listing)
            // For ids 5, 7, 9, 11 and 13 with ignoreId 7, this keeps 5, 9, 11 and 13, then stops.
            if (sellerListings.size == 4) break
        }

        // With one to three kept, an empty ItemListing becomes the last cell and carries the count
        // tile, so [5, 9] becomes three cells. With four kept, the fourth real listing is last;
        // with none, the list stays empty.
        if (sellerListings.size in 1..3)
            sellerListings.add(ItemListing())

        notifyDataSetChanged()
    }
}

/*
 * Shows image-search listings in a RecyclerView as either grid or list cells, chosen once by the
 * isUsingGrid flag given at construction. Each new cell is registered with the countdown
 * controller under the parent's class name. It is then bound to a listing tagged as an
 * image-search source. The adapter changes the passed-in list in place, and clear, addAll and
 * setItemAsFavorite each redraw every row.
 */
package com.valdadex.valdadex.screens.imagesearch

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.components.cell.ItemListingListCell
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.ValdadexViewHolder

class ItemListingsAdapter(
    private val itemListingsList: MutableList<ItemListing>,
    private val isUsingGrid: Boolean,
    private val countDownController: CountDownController,
    private val onClickListener: (v: View) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so it is 10 only when isUsingGrid is true; any
        // other value builds a list cell.
        return if (viewType == 10) {
            val itemListingGridCell = ItemListingGridCell(parent.context)
            // The key is the parent's class name, so every cell created for the same parent type
            // shares one key.
            countDownController.register(parent::class.java.toString(), itemListingGridCell)
            ValdadexViewHolder(itemListingGridCell)
        } else {
            val itemListingListCell = ItemListingListCell.convertBase(null, parent.context)
            countDownController.register(parent::class.java.toString(), itemListingListCell)
            ValdadexViewHolder(itemListingListCell)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listing = itemListingsList[position]
        // This branches on the same flag that getItemViewType uses, so the cast matches the cell
        // built in onCreateViewHolder.
        if (isUsingGrid) {
            val gridCell = ValdadexViewHolder.getView(holder) as ItemListingGridCell
            gridCell.setOnClickListener { v -> onClickListener(v) }
            gridCell.setItemListing(listing, ItemListingSource.IMAGE_SEARCH, null)
            gridCell.showMarkedAsNew()
        } else {
            val listCell = ValdadexViewHolder.getView(holder) as ItemListingListCell
            listCell.setItemListing(listing, true, true, ItemListingSource.IMAGE_SEARCH, null)
            listCell.setOnClickListener { onClickListener(it) }
            listCell.showMarkedAsNew()
        }
    }

    override fun getItemCount(): Int {
        return itemListingsList.size
    }

    override fun getItemId(position: Int): Long {
        // The listing id widened to Long serves as the row id.
        return itemListingsList[position].id.toLong()
    }

    // 10 = grid cell, 11 = list cell
    override fun getItemViewType(position: Int): Int {
        return if (isUsingGrid) 10 else 11
    }

    fun clear() {
        itemListingsList.clear()
        notifyDataSetChanged()
    }

    fun addAll(itemListings: List<ItemListing>) {
        // Clearing first makes this a replace, not an append: passing 3 listings leaves exactly 3
        // rows.
        itemListingsList.clear()
        itemListingsList.addAll(itemListings)
        notifyDataSetChanged()
    }

    fun setItemAsFavorite(itemListing: ItemListing) {
        for (i in 0 until itemListingsList.size) {
            if (itemListingsList[i].id == itemListing.id) {
                // Every entry whose id matches is marked, and the whole list is redrawn once per
                // match.
                itemListingsList[i].setFavourite(true, true)
                notifyDataSetChanged()
            }
        }
    }

}

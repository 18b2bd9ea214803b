/*
 * Adapter for the fixed set of two information pages that the header shows when no saved searches
 * exist. Each bound SavedSearchInfoPage receives its position through setPage.
 */
package com.valdadex.valdadex.screens.category.components.savedsearch

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valdadex.valdadex.util.ValdadexViewHolder

class SavedSearchInfoAdapter : RecyclerView.Adapter<ValdadexViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ValdadexViewHolder {
        val page = SavedSearchInfoPage(viewGroup.context)
        return ValdadexViewHolder(page)
    }

    override fun onBindViewHolder(holder: ValdadexViewHolder, position: Int) {
        val page = holder.itemView as SavedSearchInfoPage
        page.setPage(position)
    }

    /**
     * The count is constant, so the page set never changes with data.
     */
    override fun getItemCount() : Int = NUM_PAGES

    companion object {
        private const val NUM_PAGES = 2
    }
}

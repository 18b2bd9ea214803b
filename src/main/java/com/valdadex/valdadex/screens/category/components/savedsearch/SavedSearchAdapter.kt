/*
 * Pager adapter that turns each saved search into one SavedSearchPreviewPage. The header fills it
 * through updateData and then reassigns it to the RecyclerView, and that reassignment is what
 * triggers rebinding, since updateData sends no change notification. Each bind hands the page its
 * saved search and the current listener, then queues a load of that search's listings.
 */
package com.valdadex.valdadex.screens.category.components.savedsearch

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdelix.toolkit.tasks.TaskManager
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexViewHolder

class SavedSearchAdapter : RecyclerView.Adapter<ValdadexViewHolder>() {

    private var listener: SavedSearchHeader.SavedSearchHeaderListener? = null
    private val data = ArrayList<SavedSearch>()

    // Compares the ids of the valid saved searches in both lists
    fun hasSameData(newData: List<SavedSearch>): Boolean {
        // Order matters: ids [3, 2] against [2, 3] count as different. Objects that are no longer
        // valid in Realm are dropped from both lists first.
        val currentIds = data.filter { RealmUtils.isValid(it) }.map { it.getId() }.toIntArray()
        val newIds = newData.filter { RealmUtils.isValid(it) }.map { it.getId() }.toIntArray()
        return currentIds.contentEquals(newIds)
    }

    fun updateData(newData: List<SavedSearch>) {
        data.clear()
        data.addAll(newData)
    }

    fun setListener(listener: SavedSearchHeader.SavedSearchHeaderListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ValdadexViewHolder {
        val page = SavedSearchPreviewPage(viewGroup.context)
        return ValdadexViewHolder(page)
    }

    override fun onBindViewHolder(holder: ValdadexViewHolder, position: Int) {
        val savedSearch = data[position]
        // Objects that became invalid after updateData are left unbound.
        if (!RealmUtils.isValid(savedSearch)) return
        val page = holder.itemView as SavedSearchPreviewPage
        page.bind(savedSearch)
        page.setListener(listener)
        TaskManager.post {
            page.loadListingsForSavedSearch(savedSearch)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}

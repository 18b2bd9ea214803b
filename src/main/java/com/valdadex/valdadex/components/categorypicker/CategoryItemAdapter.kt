/*
 * Shows a list of category suggestions: setItems swaps in a whole new list and refreshes it, and
 * getView reuses a CategoryRefinementCell for each row and binds it to the suggestion at that
 * position.
 */
package com.valdadex.valdadex.components.categorypicker

import android.view.View
import android.view.ViewGroup

import com.evdelix.toolkit.view.adapters.BasicAdapter
import com.valdadex.valdadex.models.search.SearchCategorySuggestion

class CategoryItemAdapter : BasicAdapter() {
    private val categorySuggestions = ArrayList<SearchCategorySuggestion>()

    fun setItems(items: List<SearchCategorySuggestion>) {
        categorySuggestions.clear()
        categorySuggestions.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    val items: ArrayList<SearchCategorySuggestion>
        get() = categorySuggestions

    override fun getCount(): Int = categorySuggestions.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val cell = CategoryRefinementCell.convert(convertView, parent.context)
        val categorySuggestion = categorySuggestions[position]
        cell.setCategorySuggestion(categorySuggestion)
        return cell
    }

    fun clear() {
        categorySuggestions.clear()
        notifyDataSetChanged()
    }
}

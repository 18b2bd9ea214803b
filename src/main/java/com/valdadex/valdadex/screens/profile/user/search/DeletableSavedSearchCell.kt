/*
 * Wraps a SavedSearchCell as the content of a DeleteCell row and exposes it through getCell so the
 * list adapter can bind it.
 */
package com.valdadex.valdadex.screens.profile.user.search

import android.content.Context
import android.view.View

import com.valdadex.valdadex.components.cell.DeleteCell

class DeletableSavedSearchCell(context: Context) : DeleteCell(context) {

    private var _cell: SavedSearchCell? = null

    override fun buildContent(context: Context): View {
        _cell = SavedSearchCell(context)
        return _cell!!
    }

    fun getCell(): SavedSearchCell? {
        return _cell
    }

    companion object {
        fun convert(convertView: View?, context: Context?): DeletableSavedSearchCell {
            // Reuses a recycled view only when it is already this type; otherwise it builds a new
            // one, which needs a non-null context.
            return if (convertView == null || convertView !is DeletableSavedSearchCell) DeletableSavedSearchCell(context!!) else convertView
        }
    }

}

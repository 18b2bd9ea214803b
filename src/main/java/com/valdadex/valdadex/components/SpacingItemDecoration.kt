/*
 * Adds a fixed bottom gap after list items and leaves out one end of the list.
 */
package com.valdadex.valdadex.components

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val excludeFirst: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            right = 0
            top = 0
            left = 0
        }
        val itemCount = parent.adapter?.itemCount ?: 0
        val itemAdapterPosition = parent.getChildAdapterPosition(view)
        val ignoreCondition = when (excludeFirst) {
            true -> itemAdapterPosition == 0
            // With excludeFirst the first item gets no gap and the last one does; otherwise the
            // last is left out. For 3 items with spacing 8 and excludeFirst false, positions 0 and
            // 1 get 8 and position 2 gets none.
            false -> itemAdapterPosition == itemCount - 1
        }

        if (ignoreCondition) {
            return
        }

        outRect.bottom = spacing
    }
}

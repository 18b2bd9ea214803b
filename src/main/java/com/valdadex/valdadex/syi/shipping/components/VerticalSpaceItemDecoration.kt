/*
 * Adds a fixed gap below each RecyclerView item except the visually last one, which is the final
 * adapter position normally, or position 0 when isReverse is set.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceItemDecoration(
    private val spaceBetweenPx: Int,
    private val isReverse: Boolean = false
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val contentCount = parent.adapter?.itemCount ?: 0

        outRect.right = 0
        outRect.top = 0
        outRect.left = 0

        val adapterPosition = parent.getChildAdapterPosition(view)
        // With 5 items, position 4 gets no bottom gap, or position 0 when reversed.
        val isLast = when (isReverse) {
            true -> adapterPosition == 0
            false -> adapterPosition == contentCount - 1
        }

        if (!isLast) {
            outRect.bottom = spaceBetweenPx
        }
    }
}

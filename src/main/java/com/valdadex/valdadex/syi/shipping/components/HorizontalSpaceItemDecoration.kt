package com.valdadex.valdadex.syi.shipping.components

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecoration(
    private val spaceBetweenPx: Int,
    private val marginHorizontalPx: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //we want to add horizontal space only between items
        // the items next to edges will have margin (marginHorizontalPx) added to outRect's left and right
        outRect.right = spaceBetweenPx
        outRect.top = 0
        outRect.bottom = 0

        // This is the last position. It is -1 when there is no adapter or no items, so no child
        // matches it.
        val itemCount = (parent.adapter?.itemCount ?: 0) - 1

        //is first
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = marginHorizontalPx
        } else if (parent.getChildLayoutPosition(view) == itemCount) {
            //is last
            outRect.left = 0
            outRect.right = marginHorizontalPx
        } else {
            outRect.left = 0
        }
    }
}

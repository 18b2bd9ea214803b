/*
 * Item decoration for items laid side by side. Each item gets rightSpacing after it and
 * bottomSpacing below it, with edgeSpacing before the first item and after the last.
 */
package com.valdadex.valdadex.components

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingItemDecoration(
    private val rightSpacing: Int,
    private val edgeSpacing: Int = 0,
    private val bottomSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = rightSpacing
        outRect.top = 0
        outRect.bottom = bottomSpacing

        val itemCount = parent.adapter?.itemCount ?: 0
        // With rightSpacing 8, edgeSpacing 16 and three items, the (left, right) offsets are
        // 0:(16,8), 1:(0,8), 2:(0,16). A lone item matches the first branch, so its right side
        // gets rightSpacing.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.left = edgeSpacing
            }

            itemCount.minus(1) -> {
                outRect.left = 0
                outRect.right = edgeSpacing
            }

            else -> {
                outRect.left = 0
            }
        }
    }
}

/*
 * Item decoration that puts the same horizontal gap on both sides of every item and adds no
 * vertical offset.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration2(context: Context, spacingDimen: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * getDimension returns pixels as a float, and toInt truncates, so 12.75 px becomes 12.
     */
    private val spacing: Int = context.resources.getDimension(spacingDimen).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = spacing
        outRect.right = spacing
    }
}

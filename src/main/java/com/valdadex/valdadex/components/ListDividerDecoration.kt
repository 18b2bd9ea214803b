/*
 * Draws a divider drawable below each visible RecyclerView item after the items are drawn, with
 * open getters so subclasses can change the drawable, height and inset.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.dpToPx
import app.resources2.DrawableRefs

open class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var insetStart = dpToPx(16)
    private var dividerHeight = 0
    private val divider = ContextCompat.getDrawable(context, DrawableRefs.listDivider)

    // Draws the divider under every child, inset by the same amount on both sides.
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The left edge is the inset alone, without paddingLeft; with width 1080, paddingRight 0
        // and inset 48 the divider spans from 48 to 1032.
        val right = parent.width - parent.paddingRight - getInsetStart()
        val childCount = parent.childCount

        (0 until childCount).forEach { i ->
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // A height of 0 means the drawable's own intrinsic height is used; a missing drawable
            // gives 0 and draws nothing.
            val bottom = top + if (getDividerHeight() == 0) getDivider()?.intrinsicHeight ?: 0 else getDividerHeight()
            getDivider()?.setBounds(getInsetStart(), top, right, bottom)
            getDivider()?.draw(canvas)
        }
    }

    /**
     * The getters are read on every draw, so a subclass override takes effect without changing any
     * stored field.
     */
    open fun getDivider(): Drawable? = divider

    open fun getDividerHeight(): Int = dividerHeight

    open fun getInsetStart(): Int = insetStart

    open fun setInsetStart(value: Int) {
        insetStart = value
    }
}

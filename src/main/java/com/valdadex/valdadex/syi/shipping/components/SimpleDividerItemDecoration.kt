/*
 * Draws a divider drawable along the bottom of every visible child of a RecyclerView, over the
 * items and inset from the sides by a horizontal padding. The setters change the height and
 * padding used by later draws.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.R
import com.valdadex.valdadex.util.extensions.toPx
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SimpleDividerItemDecoration @Inject constructor(@ApplicationContext context: Context) :
    RecyclerView.ItemDecoration() {
    private val divider: Drawable?
    private var dividerHeight = 0
    /**
     * Default inset applied at both ends, replaced by setHorizontalPadding.
     */
    private var horizontalPadding = 16.toPx

    fun setDividerHeight(height: Int) {
        dividerHeight = height
    }

    fun setHorizontalPadding(padding: Int) {
        horizontalPadding = padding
    }

    init {
        // May be null, in which case onDrawOver draws nothing.
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = horizontalPadding
        val dividerRight = +parent.width - parent.paddingRight - horizontalPadding
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val dividerTop = child.bottom + params.bottomMargin
            // A height of 0 falls back to the drawable's intrinsic height. For example, a child
            // bottom of 300 with no margin and an intrinsic height of 2 gives bounds 300 to 302,
            // while setDividerHeight(4) gives 300 to 304.
            val dividerBottom = dividerTop + if (dividerHeight == 0) {
                if (divider == null) 0 else divider!!.intrinsicHeight
            } else {
                dividerHeight
            }
            if (divider != null) {
                divider!!.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            }
            if (divider != null) {
                divider!!.draw(c)
            }
        }
    }
}

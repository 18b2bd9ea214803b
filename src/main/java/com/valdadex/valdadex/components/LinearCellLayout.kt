/*
 * A LinearLayout with the cell background colour in which every row added through addRow is
 * followed by a thin full-width divider view.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.extensions.toColorInt2
import app.layout3.ParamBuilder
import resources.Colors

class LinearCellLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(Colors.cellBackground.toColorInt2(context))
    }

    /**
     * The divider spans the full width and has a 0.5 height through ParamBuilder; it takes the
     * divider colour.
     */
    private fun addDivider() {
        View(context).also {
            it.setBackgroundColor(Colors.cellDivider.toColorInt2(context))
            val layoutParams = ParamBuilder.linear()
                .size(ViewGroup.LayoutParams.MATCH_PARENT, 0.5)
                .layoutParams
            addView(it, layoutParams)
        }
    }

    /**
     * The last row also gets a divider: two addRow calls leave four children, row, divider, row,
     * divider. Plain addView adds no divider.
     */
    fun addRow(child: View) {
        addView(child)
        addDivider()
    }

    fun addRow(child: View, params: ViewGroup.LayoutParams) {
        addView(child, params)
        addDivider()
    }
}

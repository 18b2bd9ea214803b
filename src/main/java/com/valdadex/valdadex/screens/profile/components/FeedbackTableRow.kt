package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.Utils
import app.extensions.toColorInt

class FeedbackTableRow(title: Int, context: Context) : RelativeLayout(context) {
    private val appText: Int = R.color.appText.toColorInt(context)
    private val appDivider: Int = R.color.appDivider.toColorInt(context)
    /**
     * Property initializers run in declaration order. The title is added first, then the right
     * column, then the left. The divider comes last in init and is drawn on top, so the texts end
     * 1 above it.
     */
    val titleText: ValdadexTextView = ValdadexTextView(context).also {
        it.setText(title)
        it.setTextColor(appText)
        it.gravity = Gravity.CENTER_VERTICAL
        it.textSize = 12f
        addView(it, ParamBuilder.rel()
            .filled()
            .marginLeft(10)
            // Clear of the two 70-wide number columns (the left one 80 from the right edge).
            .marginRight(150)
            .marginBottom(1)
            .build())
    }
    val rightNumberText: ValdadexTextView = ValdadexTextView(context).also {
        it.setTextColor(appText)
        it.textSize = 13f
        it.gravity = Gravity.CENTER
        it.minWidth = Utils.dpToPx(50)
        addView(it, ParamBuilder.rel()
            .of(70, ViewGroup.LayoutParams.MATCH_PARENT)
            .alignRight()
            .marginBottom(1)
            .build())
    }
    /**
     * Like the right column, this is pinned to the right edge. Its 80 right margin clears the
     * 70-wide right column and leaves a gap of 10.
     */
    val leftNumberText: ValdadexTextView = ValdadexTextView(context).also {
        it.setTextColor(appText)
        it.textSize = 13f
        it.gravity = Gravity.CENTER
        it.minWidth = Utils.dpToPx(50)
        addView(it, ParamBuilder.rel()
            .of(70, ViewGroup.LayoutParams.MATCH_PARENT)
            .alignRight()
            .marginRight(80)
            .marginBottom(1)
            .build())
    }

    init {
        val divider = View(context)
        divider.setBackgroundColor(appDivider)
        addView(divider, ParamBuilder.rel()
            .of(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            .alignBottom()
            .build())
    }

    /**
     * The left value shows under the happy-face header of FeedbackTableTop and the right value
     * under the sad-face header.
     */
    fun setValues(leftValue: Int, rightValue: Int) {
        rightNumberText.text = ValdadexFormatter.formatCountString(rightValue)
        leftNumberText.text = ValdadexFormatter.formatCountString(leftValue)
    }
}

/*
 * Builds the header row of a ratings table: a bold title on the left, two face glyphs in the icon
 * font in fixed columns on the right, and a 1-high divider along the bottom. The happy face sits
 * in the left column in the success color, and the sad face sits in the right column in the danger
 * color. All content is set in init, and the class exposes no members to change it afterwards.
 */
package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.util.ValdadexFont
import app.extensions.toColorInt

class FeedbackTableTop(title: Int, context: Context) : RelativeLayout(context) {
    private val appText: Int = R.color.appText.toColorInt(context)
    private val appDivider: Int = R.color.appDivider.toColorInt(context)
    private val appTextDanger: Int = R.color.appTextDanger.toColorInt(context)
    private val appTextSuccess: Int = R.color.appTextSuccess.toColorInt(context)
    init {
        val titleText = ValdadexTextView(context)
        titleText.setText(R.string.misc_ratings)
        titleText.setTextColor(appText)
        titleText.gravity = Gravity.CENTER_VERTICAL
        titleText.setTypeface(ValdadexFont.BOLD)
        titleText.textSize = 14f
        addView(titleText, ParamBuilder.rel()
            .filled()
            .marginLeft(10)
            // Clear of the two 70-wide number columns (the left one 80 from the right edge).
            .marginRight(150)
            .build())
        // Takes the same 70-wide, right-aligned slot as FeedbackTableRow.rightNumberText, so the
        // icon sits above that column's counts.
        val rightNumberText = ValdadexTextView(context)
        rightNumberText.setTextColor(appText)
        rightNumberText.textSize = 20f
        rightNumberText.gravity = Gravity.CENTER
        rightNumberText.setTypeface(ValdadexFont.Icon)
        rightNumberText.setText(R.string.icon_sad_face)
        // Replaces the appText color set a few lines above; the last setTextColor call wins, as it
        // does for the left icon.
        rightNumberText.setTextColor(appTextDanger)
        addView(rightNumberText, ParamBuilder.rel()
            .of(70, ViewGroup.LayoutParams.MATCH_PARENT)
            .alignRight()
            .build())
        val leftNumberText = ValdadexTextView(context)
        leftNumberText.setTextColor(appText)
        leftNumberText.textSize = 20f
        leftNumberText.gravity = Gravity.CENTER
        leftNumberText.setTypeface(ValdadexFont.Icon)
        leftNumberText.setText(R.string.icon_happy_face)
        leftNumberText.setTextColor(appTextSuccess)
        addView(leftNumberText, ParamBuilder.rel()
            .of(70, ViewGroup.LayoutParams.MATCH_PARENT)
            .alignRight()
            .marginRight(80)
            .build())
        // Added last, so it is drawn over the bottom edge; the texts here have no bottom margin,
        // unlike those in FeedbackTableRow, so the divider covers the last row of each.
        val divider = View(context)
        divider.setBackgroundColor(appDivider)
        addView(divider, ParamBuilder.rel()
            .of(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            .alignBottom()
            .build())
    }
}

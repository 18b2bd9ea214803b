/*
 * Shows a per-category seller rating breakdown: a fixed header row with a title and the numbers 1
 * to 5, a divider, then one row per SellerSummary. setSellerSummaries removes only the rows it
 * added before, which are tracked in rows, so the header and divider survive every refresh.
 */
package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.models.user.SellerSummary
import com.valdadex.valdadex.util.ValdadexFont
import app.extensions.toColorInt

/**
 * This class is responsible for displaying the User's SellerSummary data inside UserReviewHeader.
 */
class UserReviewSellerSummary(context: Context) : LinearLayout(context) {

    private val appText = R.color.appText.toColorInt(context)
    private val appDivider = R.color.appDivider.toColorInt(context)

    init {
        orientation = VERTICAL

        val view = RelativeLayout(context)
        addView(view, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 45).marginLeft(10).build())

        val detail_summary = ValdadexTextView(context)
        detail_summary.textSize = 14f
        detail_summary.typeface = ValdadexFont.BOLD
        detail_summary.setTextColor(appText)
        detail_summary.setText(R.string.review_breakdown)
        detail_summary.gravity = Gravity.CENTER_VERTICAL
        view.addView(detail_summary, ParamBuilder.rel().filled().build())

        val detail_ratings = LinearLayout(context)
        detail_ratings.orientation = LinearLayout.HORIZONTAL
        // Five labels with weight 1 each split the 140-wide strip into equal fifths.
        detail_ratings.weightSum = 5f

        var i = 0
        // i++ returns the old value for the test and then increments. The test sees 0 through 4
        // while the labels read 1 through 5, so exactly five labels are made.
        while (i++ <= 4) {
            val view = ValdadexTextView(context)
            view.textSize = 14f
            view.setTextColor(appText)
            view.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            view.text = i.toString()
            detail_ratings.addView(view, ParamBuilder.lin().of(0, ViewGroup.LayoutParams.MATCH_PARENT).widthWeight(1f).build())
        }

        view.addView(detail_ratings, ParamBuilder.rel().of(140, ViewGroup.LayoutParams.MATCH_PARENT).marginRight(20).alignRight().build())

        val divider = View(context)
        divider.setBackgroundColor(appDivider)
        addView(divider, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 1).build())

    }

    /**
     * Initialized after the init block runs, so init must not use it; it holds only the rows added
     * by setSellerSummaries.
     */
    private val rows = mutableListOf<View>()

    fun setSellerSummaries(sellerSummaries: List<SellerSummary>) {
        //Remove old views
        for(view in rows) {
            removeView(view)
        }
        rows.clear()
        //Add new views now
        for(summary in sellerSummaries) {
            val row = UserReviewSellerSummaryRow(context)
            row.setSellerSummary(summary)

            rows.add(row)
            // Added without params, so each row's own layoutParams apply.
            addView(row)
        }
    }

}

/*
 * Draws one breakdown row: a category name on the left, a rating bar at the right edge, and the
 * average as one-decimal text just left of the bar. setSellerSummary fills all three from one
 * SellerSummary.
 */
package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.models.user.SellerSummary
import app.extensions.toColorInt

class UserReviewSellerSummaryRow(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val appText = R.color.appText.toColorInt(context)
    private val appDivider = R.color.appDivider.toColorInt(context)

    private val title = ValdadexTextView(context)
    private val rateValue = ValdadexTextView(context)
    private val ratingBar = ValdadexRatingBar(context)

    init {
        title.setTextColor(appText)
        title.textSize = 14f
        title.ellipsize = TextUtils.TruncateAt.END
        addView(title, ParamBuilder.rel().wrapped().alignLeft().marginLeft(10).centerVertical().build())

        addView(ratingBar, ParamBuilder.rel().of(140f, 25).centerVertical().alignRight().marginRight(10).build())

        rateValue.setTextColor(appText)
        rateValue.textSize = 12f
        rateValue.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        // Fills the row but keeps 160 clear on the right, where the rating bar sits; right gravity
        // pushes the text against that edge.
        addView(rateValue, ParamBuilder.rel().filled().marginRight(160).build())

        val divider = View(context)
        divider.setBackgroundColor(appDivider)
        addView(divider, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 1).alignBottom().build())

        // Set here so a parent that calls addView(row) without params gets a full-width row 45
        // high.
        layoutParams = ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 45).build()
    }

    private fun setLastAverage(lastAverage: Float) {
        // Rounds to one decimal using the default locale. For example, 3.96 becomes "4.0", or
        // "4,0" in a locale that uses a comma as the decimal mark.
        val s = String.format("%.1f", lastAverage)
        rateValue.text = s

        ratingBar.setRating(lastAverage)
    }

    fun setSellerSummary(sellerSummary: SellerSummary) {
        title.setText(sellerSummary.nameRes)
        setLastAverage(sellerSummary.average)
    }

}

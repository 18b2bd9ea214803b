/*
 * Builds the heading line above the rating rows: a bold title, then a positive icon and a negative
 * icon in their matching colours.
 */
package app.seller.views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.core.AppFonts
import app.extensions.toColorInt2
import app.layout3.ParamBuilder
import app.resources2.R
import com.valdadex.valdadex.components.ValdadexTextView

class SummaryHeader(context: Context) : LinearLayout(context) {

    private val textColor = R.ResourceIdsMain.colorTextPrimary.toColorInt2(context)
    private val valueColor = R.ResourceIdsMain.colorNegative.toColorInt2(context)
    private val highlightColor = R.ResourceIdsMain.colorPositive.toColorInt2(context)

    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        weightSum = 1f

        val textView = ValdadexTextView(context)
        textView.setText(R.ResourceIds2.sellerStatsHeader)
        textView.setTextColor(textColor)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setTypeface(AppFonts.bold)
        textView.setTextSize(14f)

        // The title's weight lets it fill the width left by the two icon columns.
        addView(
            textView, ParamBuilder.newLinear().setWeight(1f)
                .matchWidthWrapHeight()
                .marginLeft(R.DimenIds.spacingDefault)
                .build()
        )

        // Each icon is a text glyph drawn with the icon typeface at size 20, in a column of size
        // 70 like RatingStatRow's value columns. The positive icon therefore sits over the first
        // count column, which SellerCardView fills with positive counts.
        val taupe = ValdadexTextView(context).apply {
            setTextSize(20f)
            gravity = Gravity.CENTER
            setTypeface(AppFonts.icon)
            setText(R.ResourceIds2.iconPositive)
            setTextColor(highlightColor)
        }
        addView(
            taupe, ParamBuilder.newRelative()
                .setSize(70, ViewGroup.LayoutParams.MATCH_PARENT)
                .build()
        )

        val fuchsia = ValdadexTextView(context).apply {
            setTextSize(20f)
            gravity = Gravity.CENTER
            setTypeface(AppFonts.icon)
            setText(R.ResourceIds2.iconNegative)
            setTextColor(valueColor)
        }

        // The negative icon comes last and has the same right margin as secondValueView, so it
        // lines up over the negative count column.
        addView(
            fuchsia, ParamBuilder.newLinear()
                .setSize(70, ViewGroup.LayoutParams.MATCH_PARENT)
                .marginRight(R.DimenIds.spacingDefault)
                .build()
        )
    }
}

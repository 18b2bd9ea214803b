/*
 * Shows one summary line: a name that takes the spare width, the average as text, and a
 * StarRatingView bar at the right end, all filled in by bind.
 */
package app.seller.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.extensions.toColorInt2
import app.layout3.ParamBuilder
import app.resources2.R
import com.valdadex.valdadex.components.ValdadexTextView

class SellerSummaryItem(context: Context, attrs: AttributeSet? = null, style: Int = 0) : LinearLayout(context, attrs, style) {

    private val nameView: ValdadexTextView
    private val averageView: ValdadexTextView
    private val ratingView = StarRatingView(context)

    private val textColor = R.ResourceIdsMain.colorTextPrimary.toColorInt2(context)

    init {
        orientation = LinearLayout.HORIZONTAL
        weightSum = 1f

        nameView = ValdadexTextView(context)
        nameView.setTextColor(textColor)
        nameView.textSize = 14f
        nameView.ellipsize = TextUtils.TruncateAt.END

        // Weight 1 in a weightSum of 1 lets the name take the width left after the average text
        // and the fixed-width bar.
        addView(nameView, ParamBuilder.newLinear()
            .setWeight(1f)
            .wrapContent()
            .centerVertical()
            .build())

        averageView = ValdadexTextView(context)
        averageView.setTextColor(textColor)
        averageView.textSize = 12f
        averageView.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        addView(averageView, ParamBuilder.newLinear()
            .wrapContent()
            .centerVertical()
            .marginRight(R.DimenIds.spacingSection)
            .build())

        //Final view below
        addView(ratingView)
    }

    /**
     * One value drives both views. %.1f rounds to one decimal using the default locale, so 3.66
     * shows as 3.7 while the bar fills 3.66 of 5.
     */
    private fun setLastAverage(average: Float) {
        averageView.text = "%.1f".format(average)
        ratingView.setRating(average)
    }

    fun bind(nameRes: Int, average: Float) {
        nameView.setText(nameRes)
        setLastAverage(average)
    }
}

/*
 * Builds one horizontal table row: a title on the left and two number columns on the right. The
 * constructor creates and lays out all three text views, and setTitle and setValues only replace
 * their text afterwards, so either can be called in any order and more than once.
 */
package app.seller.views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.core.DisplayUtils
import app.core.TimeFormatter
import app.extensions.toColorInt2
import app.layout3.ParamBuilder
import app.resources2.R
import com.valdadex.valdadex.components.ValdadexTextView

class RatingStatRow(context: Context) : LinearLayout(context) {

    private val titleColor = R.ResourceIdsMain.colorTextPrimary.toColorInt2(context)
    private val valueColor = R.ResourceIdsMain.colorTextSecondary.toColorInt2(context)

    private val titleView: ValdadexTextView
    private val firstValueView: ValdadexTextView
    private val secondValueView: ValdadexTextView

    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        weightSum = 1f

        titleView = ValdadexTextView(context).apply {
            setTextColor(titleColor)
            gravity = Gravity.CENTER_VERTICAL
            textSize = 14f
        }

        // The title carries the only weight in a weightSum of 1, so it gets the width left over
        // after the two fixed-size value columns.
        addView(
            titleView, ParamBuilder.newLinear()
                .setWeight(1f)
                .matchWidthWrapHeight()
                .marginLeft(R.DimenIds.spacingDefault)
                .build()
        )

        // Both value columns are size 70 with a 50 dp minimum width, and SummaryHeader uses the
        // same column size so its icons sit over these numbers.
        firstValueView = ValdadexTextView(context).apply {
            setTextColor(valueColor)
            textSize = 13f
            gravity = Gravity.CENTER
            minWidth = DisplayUtils.dpToPx(50)
        }

        addView(firstValueView, ParamBuilder.newLinear().setSize(70, ViewGroup.LayoutParams.WRAP_CONTENT).build())

        secondValueView = ValdadexTextView(context).apply {
            setTextColor(valueColor)
            textSize = 13f
            gravity = Gravity.CENTER
            minWidth = DisplayUtils.dpToPx(50)
        }

        addView(
            secondValueView, ParamBuilder.newLinear()
                .setSize(70, ViewGroup.LayoutParams.WRAP_CONTENT)
                .marginRight(R.DimenIds.spacingDefault)
                .build()
        )
    }

    /**
     * first goes in the left column and second in the right, each passed through
     * TimeFormatter.formatNumber; SellerCardView passes the positive count first and the negative
     * count second.
     */
    fun setValues(first: Int, second: Int) {
        secondValueView.text = TimeFormatter.formatNumber(second)
        firstValueView.text = TimeFormatter.formatNumber(first)
    }

    fun setTitle(titleRes: Int) {
        titleView.setText(titleRes)
    }
}

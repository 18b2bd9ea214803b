/*
 * Builds a table of seller summaries: a header with a bold title and a 1 to 5 scale, a divider,
 * and a container of SellerSummaryItem rows. The header is built once in the constructor.
 * setSellerSummaries empties and refills only the item container, so it can be called again with
 * new data.
 */
package app.seller.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.core.AppFonts
import app.extensions.toColorInt2
import app.feedback.SellerSummaryData
import app.layout3.ParamBuilder
import app.resources2.R
import com.valdadex.valdadex.components.ValdadexTextView

class SellerSummaryList(context: Context) : LinearLayout(context) {

    private val textColor = R.ResourceIdsMain.colorTextPrimary.toColorInt2(context)

    private val dividerColor = R.ResourceIdsMain.colorDivider.toColorInt2(context)
    private var itemContainer: LinearLayout? = null

    init {
        orientation = LinearLayout.VERTICAL

        // The header row uses the same side margin as the items, so its right-aligned scale lines
        // up with each item's bar.
        val headerRow =  RelativeLayout(context)
        addView(headerRow, ParamBuilder.newLinear()
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 45)
            .marginHorizontal(R.DimenIds.spacingDefault)
            .build())

        val headerTitle = ValdadexTextView(context).apply {
            setText(R.ResourceIds2.sellerSummariesTitle)
            setTextColor(textColor)
            textSize = 14f
            setTypeface(AppFonts.bold);
            gravity = Gravity.CENTER_VERTICAL
        }

        headerRow.addView(headerTitle, ParamBuilder.newRelative().matchParent().build())

        // Five columns, each with zero base width and weight 1 in a weightSum of 5, split the 140
        // wide box evenly; the labels read 1 to 5 because i runs from 0 to 4.
        val ratingRowHeader =  LinearLayout(context)
        ratingRowHeader.orientation = LinearLayout.HORIZONTAL
        ratingRowHeader.weightSum = 5f

        for (i in 0 until 5) {
            val starCount = ValdadexTextView(context).apply {
                textSize = 14f
                setTextColor(textColor)
                gravity = Gravity.CENTER
                text = (i + 1).toString()
            }

            ratingRowHeader.addView(starCount, ParamBuilder.newLinear()
                .setSize(0,  ViewGroup.LayoutParams.MATCH_PARENT)
                .setWeight(1f)
                .build())
        }

        // The width 140 matches the StarRatingView bar, so each digit sits over its fifth of the
        // bar.
        headerRow.addView(ratingRowHeader, ParamBuilder.newRelative()
            .setSize(140, ViewGroup.LayoutParams.MATCH_PARENT)
            .centerVertical()
            .alignParentRight()
            .build())

        val headerDivider =  View(context)
        headerDivider.setBackgroundColor(dividerColor)
        addView(headerDivider, ParamBuilder.newLinear()
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, R.DimenIds.dividerHeight)
            .build())

        itemContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        addView(itemContainer, ParamBuilder.newLinear().matchWidthWrapHeight().build())
    }

    /**
     * Clearing first stops repeated calls from stacking old rows; an empty list leaves the
     * container empty.
     */
    fun setSellerSummaries(summaries: List<SellerSummaryData>) {
        itemContainer?.removeAllViews()

        for (index in summaries.withIndex()) {
            val item = index.value

            itemContainer?.apply {
                val summaryView = SellerSummaryItem(context).apply {
                    bind(item.nameRes, item.average)
                }

                // Each item is 45 tall with the same side margin as the header row.
                addView(summaryView, ParamBuilder.newLinear()
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 45)
                    .marginHorizontal(R.DimenIds.spacingDefault)
                    .build())
            }

            // Dividers go only between items: three summaries get dividers after indexes 0 and 1,
            // and none after the last.
            if (index.index < summaries.size - 1) {
                itemContainer?.apply {
                    val s = View(context)
                    s.setBackgroundColor(dividerColor)

                    addView(s, ParamBuilder.newLinear()
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, R.DimenIds.dividerHeight)
                        .build())
                }
            }
        }
    }
}

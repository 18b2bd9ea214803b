/*
 * Assembles a seller statistics card and fills it from a ZalviLinState. The constructor stacks a
 * SummaryHeader, five RatingStatRow lines split by dividers, an empty-state title and message, and
 * a SellerSummaryList below a divider. setUser writes each period's positive and negative counts
 * into the rows. It then uses the yearly count and the rating to choose between the message and
 * the summary list. setEmptyState and bindSummaries both set the same divider and list visibility,
 * so their call order inside setUser decides the final state.
 */
package app.seller.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.extensions.toColorInt2
import app.feedback.SellerSummaryData
import app.feedback.ZalviLinState
import app.layout3.ParamBuilder
import app.resources2.R

class SellerCardView(context: Context, attrs: AttributeSet? = null, style: Int = 0) : RelativeLayout(context, attrs, style) {

    private val textColor = R.ResourceIdsMain.colorSurface.toColorInt2(context)
    private val dividerColor = R.ResourceIdsMain.colorDivider.toColorInt2(context)

    /**
     * Every child reference is nullable because it is only assigned outside edit mode; in the
     * layout preview each ?. call in setUser does nothing.
     */
    private var shippingRow: RatingStatRow? = null
    private var sellerRow: RatingStatRow? = null
    private var feedbackRow: RatingStatRow? = null
    private var deliveryRow: RatingStatRow? = null
    private var overallRow: RatingStatRow? = null
    private var summaryList: SellerSummaryList? = null

    private var titleView: TextView? = null
    private var statusView: TextView? = null

    private var topDivider: View? = null
    private var bottomDivider: View? = null

    init {
        // isInEditMode is true inside the layout preview, which gets an empty card.
        if (!isInEditMode) {
            layoutParams = ParamBuilder.newRelative()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()

            setBackgroundColor(textColor)
            val header = SummaryHeader(context)
            addView(header, ParamBuilder.newRelative()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 45)
                .alignParentTop()
                .build())

            // content is a vertical LinearLayout pinned below the header; the dividers, the five
            // rating rows, and the empty-state title and message stack inside it in the order they
            // are added.
            val content =  LinearLayout(context)
            content.orientation = LinearLayout.VERTICAL

            addView(content, ParamBuilder.newRelative()
                .matchWidthWrapHeight()
                .below(header)
                .build())

            addDivider(content)

            // Rows go top to bottom as month, half year, year, total and unique, and each one
            // follows a divider, so the first row also has a line above it.
            sellerRow = RatingStatRow(context).apply {
                setTitle(R.ResourceIds2.titleMonth)
            }
            content.addView(sellerRow, ParamBuilder.newLinear()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 45)
                .build())

            addDivider(content)

            feedbackRow = RatingStatRow(context).apply {
                setTitle(R.ResourceIds2.titleHalfYear)
            }
            content.addView(feedbackRow, ParamBuilder.newLinear()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 45)
                .build())

            addDivider(content)

            deliveryRow = RatingStatRow(context).apply {
                setTitle(R.ResourceIds2.titleYear)
            }
            content.addView(deliveryRow, ParamBuilder.newLinear()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 45)
                .build())

            addDivider(content)

            shippingRow = RatingStatRow(context).apply {
                setTitle(R.ResourceIds2.titleTotal)
            }
            content.addView(shippingRow, ParamBuilder.newLinear()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 45)
                .build())

            addDivider(content)

            overallRow = RatingStatRow(context).apply {
                setTitle(R.ResourceIds2.titleUnique)
            }
            content.addView(overallRow, ParamBuilder.newLinear()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 45)
                .build())

            // topDivider, titleView and statusView form the empty-state block, and setEmptyState
            // shows or hides the three together.
            topDivider = View(context).apply {
                setBackgroundColor(dividerColor)
            }

            content.addView(topDivider, ParamBuilder.newRelative()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 10)
                .build())

            titleView = TextView(context).apply {
                setText(R.ResourceIds2.sellerSummariesTitle)
                setTextAppearance(R.ThemeResourceIds.textAppearanceTitle)
                maxLines = 1
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
            }

            content.addView(titleView, ParamBuilder.newLinear()
                .matchWidthWrapHeight()
                .marginHorizontal(R.DimenIds.spacingDefault)
                .marginTop(R.DimenIds.spacingSection)
                .marginBottom(R.DimenIds.spacingTitleBottom)
                .build())

            statusView = TextView(context).apply {
                setTextAppearance(R.ThemeResourceIds.textAppearanceBody)
            }

            content.addView(statusView, ParamBuilder.newLinear()
                .matchWidthWrapHeight()
                .marginHorizontal(R.DimenIds.spacingDefault)
                .marginBottom(R.DimenIds.spacingSection)
                .build())

            bottomDivider = View(context).apply {
                setBackgroundColor(dividerColor)
            }

            // bottomDivider is a child of the card, not of content, and sits directly below
            // content; summaryList is placed below it, so both follow the height of content.
            addView(bottomDivider, ParamBuilder.newRelative()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 10)
                .below(content)
                .build())

            summaryList = SellerSummaryList(context)
            addView(summaryList, ParamBuilder.newRelative()
                .matchWidthWrapHeight()
                .below(bottomDivider!!)
                .build())

            // A closing divider below summaryList with no field, so it stays visible in both
            // states.
            val bType = View(context)
            bType.setBackgroundColor(dividerColor)

            addView(bType, ParamBuilder.newRelative()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 10)
                .below(summaryList!!)
                .build())
        }
    }

    /**
     * Appends a full-width line of height R.DimenIds.dividerHeight to the given layout; used
     * between the rows inside content.
     */
    private fun addDivider(layout: LinearLayout) {
        val divider = View(context)
        divider.setBackgroundColor(dividerColor)
        layout.addView(divider, ParamBuilder.newLinear()
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, R.DimenIds.dividerHeight)
            .build())
    }

    private fun bindSummaries(summaries: List<SellerSummaryData>?) {
        // A null or empty list hides the summaries here. setUser calls this after setEmptyState,
        // and only when the card is not in the empty state.
        if (summaries.isNullOrEmpty()) {
            bottomDivider?.visibility = View.GONE
            summaryList?.visibility = View.GONE
            return
        }

        // A non-empty list goes to summaryList, which rebuilds its items; bottomDivider is not
        // touched here, so it keeps the visibility setEmptyState gave it.
        summaryList?.visibility = View.VISIBLE
        summaryList?.setSellerSummaries(summaries)
    }

    /**
     * The two branches are exact opposites: either the top divider, title and message show, or the
     * bottom divider and summary list show.
     */
    private fun setEmptyState(empty: Boolean) {
        if (empty) {
            topDivider?.visibility = View.VISIBLE
            titleView?.visibility = View.VISIBLE
            statusView?.visibility = View.VISIBLE
            bottomDivider?.visibility = View.GONE
            summaryList?.visibility = View.GONE
        } else {
            topDivider?.visibility = View.GONE
            titleView?.visibility = View.GONE
            statusView?.visibility = View.GONE
            bottomDivider?.visibility = View.VISIBLE
            summaryList?.visibility = View.VISIBLE
        }
    }

    fun setUser(user: ZalviLinState) {
        // Order matters: bindSummaries runs after setEmptyState, so a missing summary list stays
        // hidden.
        sellerRow?.setValues(user.reviewCountMonthPositive, user.reviewCountMonthNegative)
        feedbackRow?.setValues(user.reviewCountHalfPositive, user.reviewCountHalfNegative)
        deliveryRow?.setValues(user.reviewCountYearPositive, user.reviewCountYearNegative)
        shippingRow?.setValues(user.reviewCountTotalPositive, user.reviewCountTotalNegative)
        overallRow?.setValues(user.reviewCountUniquePositive, user.reviewCountUniqueNegative)

        // Only the yearly counts decide emptiness. For example, 3 positive and 1 negative give 4,
        // which is below 5, so the message shows even when there is a rating. 4 and 2 give 6, and
        // with a rating above 0 the summaries show.
        val total = user.reviewCountYearPositive + user.reviewCountYearNegative

        // Too few yearly reviews or no rating yet shows the message instead of the summaries
        val empty: Boolean = total < 5 || user.rating <= 0

        setEmptyState(empty)
        // When empty, bindSummaries is skipped, so summaryList keeps its old items but stays
        // hidden.
        if (!empty) bindSummaries(user.sellerSummaries)

        // The message text is set in both states but is only visible when empty; a null isMe picks
        // the message for other users.
        statusView?.text = resources.getString(if (user.isMe == true) R.ResourceIds2.fewRatingsOwnMessage else R.ResourceIds2.fewRatingsOtherMessage)
    }
}

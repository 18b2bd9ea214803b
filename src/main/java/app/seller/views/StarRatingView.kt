/*
 * Draws a horizontal rating bar. A rounded track serves as the frame's background, and a rounded
 * fill view on top gets its width and colour from setRating, which takes a 0 to 5 value.
 */
package app.seller.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.extensions.toColorInt2
import app.layout3.ParamBuilder
import app.resources2.R
import ui.shapes.RoundedRectDrawable

class StarRatingView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object

    private val trackColor = R.ResourceIdsMain.colorRatingFill.toColorInt2(context)

    private val lowColor = R.ResourceIdsMain.colorRatingLow.toColorInt2(context)
    private val midColor = R.ResourceIdsMain.colorRatingMedium.toColorInt2(context)
    private val highColor = R.ResourceIdsMain.colorRatingHigh.toColorInt2(context)

    private val backgroundDrawable: RoundedRectDrawable
    private val fillDrawable: RoundedRectDrawable
    private val backgroundColor = R.ResourceIdsMain.colorRatingTrack.toColorInt2(context)
    private val fillView: View

    init {
        backgroundDrawable = RoundedRectDrawable(backgroundColor)
        fillDrawable = RoundedRectDrawable(trackColor)

        fillView = View(context)
        // The bar sets its own LinearLayout params because SellerSummaryItem adds it without
        // params, and addView then keeps the params already on the child.
        layoutParams = ParamBuilder.newLinear().setSize(140, 25)
            .centerVertical()
            .build()

        background = backgroundDrawable
        fillView.background = fillDrawable
        addView(fillView, ParamBuilder.newFrame().matchParent().build())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A corner radius of half the laid-out height makes both ends fully round; it is only
        // recomputed when the bounds change.
        if (changed) {
            backgroundDrawable.setCornerRadii(height / 2f)
            fillDrawable.setCornerRadii(height / 2f)
        }
    }

    /** For bars on a coloured header: the track behind the fill turns white. */
    fun useWhiteBackground() = backgroundDrawable.setFillColor(android.graphics.Color.WHITE)

    fun setRating(rating: Float) {
        // The thresholds are inclusive: 2.0 counts as low, 4.0 as high, and 2.5 or 3.9 as medium.
        val fillColor = when {
            rating <= 2f -> lowColor
            rating >= 4f -> highColor
            else -> midColor
        }

        fillDrawable.setFillColor(fillColor)

        // Fill width is the rating's share of 5 over the 140 wide bar
        val width = (rating / 5) * 140f
        // For example, 3.5 gives 98 of 140. New layout params make the fill measure again, and it
        // stays at the frame's left edge.
        fillView.setLayoutParams(ParamBuilder.newFrame().setSize(width, ViewGroup.LayoutParams.MATCH_PARENT).build())
    }

}

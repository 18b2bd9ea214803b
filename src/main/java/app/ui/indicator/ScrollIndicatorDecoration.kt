/*
 * Draws a horizontal scroll bar across the bottom of a RecyclerView. Every item gets a bottom gap,
 * and after the items are drawn a full-width track is painted in that gap with a shorter progress
 * segment over it, placed by how far the list has scrolled. The two rectangles and the paint are
 * reused on every frame, and the paint's color is switched before each rectangle is drawn.
 */
package app.ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.toColorInt2
import app.resources2.R

class ScrollIndicatorDecoration(
    context: Context,
) : RecyclerView.ItemDecoration() {

    private val progressColor = R.ResourceIdsMain.colorIndicator.toColorInt2(context)
    private val trackColor = R.ResourceIdsMain.colorIndicatorTrack.toColorInt2(context)
    private val spacing = context.resources.getDimensionPixelSize(R.DimenIds.scrollIndicatorSpacing)
    private val barThickness = context.resources.getDimensionPixelSize(R.DimenIds.scrollIndicatorThickness)

    private val trackRect = RectF()
    private val progressRect = RectF()

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Replaces any bottom offset with spacing, reserving the strip the bar is drawn in.
        outRect.bottom = spacing
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.adapter?.itemCount ?: 0
        // With no items nothing is drawn, which also keeps drawProgress from dividing by zero.
        if (itemCount == 0) return

        drawTrack(c, parent.width.toFloat(), parent.height.toFloat())

        val scrollOffset = parent.computeHorizontalScrollOffset()
        val scrollRange = parent.computeHorizontalScrollRange()
        val scrollExtent = parent.computeHorizontalScrollExtent()
        val scrollFraction =
            if (scrollRange > scrollExtent) scrollOffset.toFloat() / (scrollRange - scrollExtent) else 0f

        drawProgress(
            c,
            parent.width.toFloat(),
            parent.height.toFloat(),
            itemCount,
            scrollFraction
        )
    }

    private fun drawTrack(canvas: Canvas, width: Float, height: Float) {
        trackRect.left = spacing.toFloat()
        trackRect.right = width - spacing
        // The bar is centered half a spacing above the bottom edge and is barThickness tall.
        trackRect.top = height - spacing / 2f - barThickness / 2f
        trackRect.bottom = height - spacing / 2f + barThickness / 2f

        paint.color = trackColor
        canvas.drawRect(trackRect, paint)
    }

    private fun drawProgress(
        canvas: Canvas,
        width: Float,
        height: Float,
        itemCount: Int,
        fraction: Float
    ) {
        val indicatorWidth = width / itemCount
        // Example: width 400, 4 items and spacing 10 give a 100-wide segment and 280 of travel;
        // fraction 0.5 puts it at 150–250, and fraction 1 at 290–390, ending where the track does.
        val availableSpace = width - indicatorWidth - (spacing * 2)

        progressRect.left = spacing.toFloat() + (fraction * availableSpace)
        progressRect.right = progressRect.left + indicatorWidth
        progressRect.top = height - spacing / 2f - barThickness / 2f
        progressRect.bottom = height - spacing / 2f + barThickness / 2f

        paint.color = progressColor
        canvas.drawRect(progressRect, paint)
    }
}

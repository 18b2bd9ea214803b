/*
 * Draws a filled rounded rectangle with an outline across the whole canvas. The chained setters
 * update a paint or the geometry, call invalidateSelf and return this. draw insets the rectangle
 * by half the stroke width, so the stroke, which is centred on the path, stays within the canvas.
 * Alpha and color filter apply to both paints alike.
 */
package ui.shapes

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import graphics.PaintFactory
import util.DensityUtils

class BorderedRoundRectDrawable(strokeColor: Int, fillColor: Int) : Drawable() {

    private val strokePaint = PaintFactory.createStrokePaint(1).apply {
        color = strokeColor
    }
    private val fillPaint = PaintFactory.createFillPaint().apply {
        color = fillColor
    }
    /**
     * Starts at half of 1dp in pixels. setStrokeWidth then keeps it at half the current stroke
     * width.
     */
    private var strokeInset = DensityUtils.dpToPx(1f) / 2f
    private var cornerRadius: Float = 0f
    private val bounds = RectF()

    /**
     * With a transparent fill only the outline shows; the stroke defaults to black.
     */
    constructor(strokeColor: Int = Color.BLACK) : this(strokeColor, Color.TRANSPARENT)


    //<editor-fold desc="Functional Builder Methods">
    fun setFillColor(@ColorInt color: Int): BorderedRoundRectDrawable {
        fillPaint.color = color

        invalidateSelf()
        return this
    }

    fun setStrokeColor(@ColorInt color: Int): BorderedRoundRectDrawable {
        strokePaint.color = color

        invalidateSelf()
        return this
    }

    fun setStrokeWidth(width: Int): BorderedRoundRectDrawable {
        // Converts the width from dp to pixels. For example, 2dp at density 3 gives a 6px stroke
        // and a 3px inset.
        val w = DensityUtils.dpToPx(width.toFloat()).toFloat()
        strokeInset = w / 2
        strokePaint.strokeWidth = w

        invalidateSelf()
        return this
    }

    fun setCornerRadius(dp: Int): BorderedRoundRectDrawable {
        // The same pixel radius is used for both the x and y radius of every corner.
        cornerRadius = DensityUtils.dpToPx(dp.toFloat()).toFloat()

        invalidateSelf()
        return this
    }
    //</editor-fold>


    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.UNKNOWN

    override fun draw(canvas: Canvas) {
        // Sizes come from the canvas, not from the drawable's bounds.
        bounds.right = canvas.width.toFloat() - strokeInset
        bounds.bottom = canvas.height.toFloat() - strokeInset
        bounds.top = strokeInset
        bounds.left = strokeInset

        // The fill is drawn first so the outline sits on top of the fill's edge.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint)
    }

}

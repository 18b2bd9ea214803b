/*
 * Fills a rounded rectangle in a single paint color, with all corners given one radius set in dp.
 * Without useBounds, the rectangle is the canvas size shrunk by inset, plus half the stroke width
 * when stroked. Shapes 8000 px or taller are drawn as two rounded caps joined by a plain rectangle
 * instead of one path.
 */
package ui.shapes

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import androidx.annotation.ColorInt
import util.DensityUtils

class RoundedRectDrawable(@ColorInt color: Int) : ShapeDrawable2() {

    /**
     * Holds eight values, an x and y radius for each of the four corners, in the layout
     * Path.addRoundRect expects.
     */
    private val cornerRadii = FloatArray(8)
    private val contentRect = RectF()
    private var useBounds = false
    private val clipPath = Path()

    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        if (useBounds) {
            bounds.let {
                contentRect.set(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat())
            }
        } else {
            contentRect.left = inset
            contentRect.top = inset
            // For example, with stroke 4, inset 2 and a 100x50 canvas, left and top become 4,
            // right becomes 96 and bottom becomes 46.
            if (isStroked) {
                val strokeInset = strokeWidth / 2
                contentRect.left += strokeInset
                contentRect.top += strokeInset
                contentRect.right = canvas.width - strokeInset - inset
                contentRect.bottom = canvas.height - strokeInset - inset
            } else {
                contentRect.right = canvas.width - inset
                contentRect.bottom = canvas.height - inset
            }
        }

        // The height is in pixels; a content height of 8000 or more takes the cap branch below.
        if (contentRect.height() < 8000) {
            clipPath.reset()
            clipPath.addRoundRect(contentRect, cornerRadii, Path.Direction.CW)

            canvas.drawPath(clipPath, paint)
        } else {
            // Very tall shapes: draw rounded top and bottom caps and fill the middle with a plain rect
            val bottom = contentRect.bottom
            // Each cap is twice the first corner radius tall. For example, with radius 10, top 0
            // and bottom 9000, the top cap spans 0–20, the bottom cap 8980–9000 and the middle
            // rect 20–8980.
            val topSectionBottom = contentRect.top + cornerRadii[0] * 2
            contentRect.bottom = topSectionBottom
            clipPath.reset()
            clipPath.addRoundRect(contentRect, cornerRadii, Path.Direction.CW)
            canvas.drawPath(clipPath, paint)
            contentRect.bottom = bottom
            contentRect.top = bottom - cornerRadii[0] * 2
            clipPath.reset()
            clipPath.addRoundRect(contentRect, cornerRadii, Path.Direction.CW)
            canvas.drawPath(clipPath, paint)
            // Reuses contentRect for the middle span between the two caps.
            contentRect.bottom = contentRect.top
            contentRect.top = topSectionBottom
            canvas.drawRect(contentRect, paint)
        }
    }

    override fun setStrokeWidth(strokeWidth: Int): ShapeDrawable2 {
        // strokeWidth is read before the super call, so these values come from the previous width;
        // draw recomputes contentRect on every call.
        contentRect.left = (this.strokeWidth / 2).toFloat()
        contentRect.top = (this.strokeWidth / 2).toFloat()
        return super.setStrokeWidth(strokeWidth)
    }

    fun setFillColor(@ColorInt color: Int): RoundedRectDrawable {
        paint.color = color
        invalidateSelf()
        return this
    }

    /**
     * Sets the corner radii for the outer corners of this RoundedRectDrawable in dp units.
     * @return this RoundedRectDrawable for inline use
     */
    fun setCornerRadii(dp: Float): RoundedRectDrawable {
        // The converted radius is written to all eight entries, so every corner is circular with
        // the same radius.
        val radius = DensityUtils.dpToPx(dp).toFloat()

        for (i in cornerRadii.indices) {
            cornerRadii[i] = radius
        }

        invalidateSelf()
        return this
    }

}

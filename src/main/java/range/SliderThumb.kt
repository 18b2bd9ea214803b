/*
 * Draws a round slider thumb: a border-colored oval, a smaller filled oval inset inside it, and
 * two short vertical grip lines either side of its center. The caller gives the target rectangle
 * on each draw call, and the grip lines and the bounds property both follow the last rectangle
 * drawn. Setting selected switches the grip line color, and updateThumbColor switches the inner
 * fill between its active and inactive colors.
 */
package range

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import app.extensions.toColorInt
import app.resources2.ResourceIdsMain
import kotlin.math.abs

class SliderThumb(context: Context, val size: Int, private var position: Int, var progress: Float) {
    private val thumbColor = ResourceIdsMain.sliderThumbFill.toColorInt(context)
    private val trackColor = ResourceIdsMain.sliderThumbFillInactive.toColorInt(context)
    private val lineColor = ResourceIdsMain.sliderThumbLine.toColorInt(context)
    private val activeLineColor = ResourceIdsMain.sliderThumbLineSelected.toColorInt(context)

    private val outerShape = ShapeDrawable(OvalShape()).apply {
        paint.color = ResourceIdsMain.sliderThumbBorder.toColorInt(context)
        setBounds(0, 0, size, size)
    }


    /**
     * Half the height of each grip line; for a size of 40 each line runs 6.8 px above and 6.8 px
     * below the center.
     */
    private val lineHalfLength = size * 0.17f
    /**
     * Horizontal offset of each grip line from the center; for a size of 40 the two lines sit 2 px
     * either side, 4 px apart.
     */
    private val lineInset = size * 0.05f

    /**
     * Pixels the inner oval is pulled in from every edge of the outer one, leaving a ring of the
     * border color showing.
     */
    private val innerInset = 3
    private val innerShape = ShapeDrawable(OvalShape()).apply {
        paint.color = thumbColor
        setBounds(0, 0, size - innerInset, size - innerInset)
    }

    var selected: Boolean = false
    var active: Boolean = false

    /**
     * Takes its center from the outer shape's bounds, so it has to run after draw has set them.
     */
    private fun drawLines(canvas: Canvas) {
        val bounds = outerShape.bounds

        val cx = bounds.exactCenterX()
        val top = bounds.exactCenterY() - lineHalfLength
        val bottom = bounds.exactCenterY() + lineHalfLength

        val lp = Paint().apply {
            color = if (selected) activeLineColor else lineColor
            style = Paint.Style.FILL
            strokeWidth = 4f
            isAntiAlias = true
            isDither = true
        }

        canvas.drawLine(cx - lineInset, top, cx - lineInset, bottom, lp)
        canvas.drawLine(cx + lineInset, top, cx + lineInset, bottom, lp)
    }

    fun draw(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        var l = left
        var r = right

        // A thumb pushed past the left edge is moved back to zero while keeping its width; for
        // example left -10 and right 30 become 0 and 40.
        if (l < 0) {
            r += abs(l)
            l = 0
        }

        outerShape.setBounds(l, top, r, bottom)
        outerShape.draw(canvas)
        // The inner oval shrinks by the inset on both sides, so its width is the outer width minus
        // twice the inset.
        innerShape.setBounds(l + innerInset, top + innerInset, r - innerInset, bottom - innerInset)
        innerShape.draw(canvas)
        drawLines(canvas)
    }

    /**
     * Holds 0..size on both axes until the first draw, then the last rectangle passed to draw.
     */
    val bounds: Rect get() = outerShape.bounds

    fun updateThumbColor(isActive: Boolean) {
        innerShape.paint.color = if (isActive) thumbColor else trackColor
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun getPosition(): Int = position
}

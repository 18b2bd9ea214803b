package graphics

import android.graphics.Paint
import util.DensityUtils

/** Anti-aliased paints for the custom drawables. */
object PaintFactory {
    /** A stroke paint [widthDp] dp wide. */
    fun createStrokePaint(widthDp: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dpToPx(widthDp).toFloat()
    }

    fun createFillPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
}

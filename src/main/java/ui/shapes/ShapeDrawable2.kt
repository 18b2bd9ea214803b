package ui.shapes

import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import util.DensityUtils

/**
 * Base of the paint-filled shapes: one anti-aliased fill paint, an inset in pixels and an
 * optional stroke. With a stroke width above 0 the paint strokes as well as fills.
 */
abstract class ShapeDrawable2 : Drawable() {
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    protected var inset = 0f
    protected var strokeWidth = 0
        private set
    protected val isStroked: Boolean get() = strokeWidth > 0

    /** Width in dp; 0 turns the stroke off. */
    open fun setStrokeWidth(strokeWidth: Int): ShapeDrawable2 {
        this.strokeWidth = if (strokeWidth > 0) DensityUtils.dpToPx(strokeWidth) else 0
        paint.strokeWidth = this.strokeWidth.toFloat()
        paint.style = if (isStroked) Paint.Style.FILL_AND_STROKE else Paint.Style.FILL
        invalidateSelf()
        return this
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

// Stand-in for the colour-wave overlay library (package `wave`), which is not served: draws arcs in
// the given colours over a ViewGroup's overlay. Only the members app.extensions calls.
package wave

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.ViewGroup

data class WaveBounds(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** Dimension resources of the wave; the library's own are not available, so framework ones stand in. */
object WaveDimens {
    val waveHeight: Int = android.R.dimen.app_icon_size
    val waveY: Int = android.R.dimen.app_icon_size
    val waveEndX: Int = android.R.dimen.app_icon_size
}

class WaveOverlay private constructor(
    private val parent: ViewGroup,
    private val bounds: WaveBounds,
    private val colors: List<Int>,
) : Drawable() {
    private val settings = Settings()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 8f }

    inner class Settings {
        internal var startX = 0f; internal var startY = 0f; internal var endX = 0f; internal var endY = 0f
        internal var arcStart = 180f; internal var arcSweep = 180f; internal var rotationDeg = 0f
        fun start(x: Float, y: Float) = apply { startX = x; startY = y }
        fun end(x: Int, y: Float) = apply { endX = x.toFloat(); endY = y }
        fun arc(start: Int, sweep: Int) = apply { arcStart = start.toFloat(); arcSweep = sweep.toFloat() }
        fun sweep(from: Float, to: Float) = apply { arcSweep = to; rotationDeg = from - to }
        fun rotation(degrees: Float) = apply { rotationDeg = degrees; invalidateSelf() }
    }

    fun settings(): Settings = settings

    override fun draw(canvas: Canvas) {
        val width = if (bounds.right > 0) bounds.right else parent.width
        val height = (settings.endY - settings.startY).coerceAtLeast(parent.height / 4f)
        colors.forEachIndexed { index, color ->
            paint.color = color
            val inset = index * paint.strokeWidth
            val rect = RectF(settings.startX + inset, settings.startY + inset, width - inset, settings.startY + height - inset)
            canvas.save()
            canvas.rotate(settings.rotationDeg % 360f, rect.centerX(), rect.centerY())
            canvas.drawArc(rect, settings.arcStart, settings.arcSweep, false, paint)
            canvas.restore()
        }
    }

    /** Fades the wave out over [durationMillis] and removes it from the parent. */
    fun fade(durationMillis: Long) {
        ValueAnimator.ofInt(255, 0).apply {
            duration = durationMillis
            addUpdateListener { alpha = it.animatedValue as Int }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) = parent.overlay.remove(this@WaveOverlay)
            })
        }.start()
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha; invalidateSelf() }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        fun create(parent: ViewGroup, bounds: WaveBounds, colors: List<Int>): WaveOverlay =
            WaveOverlay(parent, bounds, colors).also {
                it.setBounds(0, 0, parent.width, parent.height)
                parent.overlay.add(it)
            }
    }
}

/*
 * Draws the covered text unchanged at the baseline but reports its width as one space wider, which
 * leaves a gap after it.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

public class SeparatorSpan : ReplacementSpan() {
    private val padding = " "

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (text == null) return

        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fond: Paint.FontMetricsInt?
    ): Int {
        if (text == null) return 0

        // For example, 40px of text plus a 10px space gives a width of 50. A null text gives 0.
        return (paint.measureText(text, start, end) + paint.measureText(padding)).roundToInt()
    }
}

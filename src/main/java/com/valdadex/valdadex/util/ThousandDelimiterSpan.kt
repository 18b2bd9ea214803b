package com.valdadex.valdadex.util

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Set on the last digit before a group of three: draws the digit followed by the width of a space,
 * so that an amount reads "1 234 567" without spaces in the text. [tokenSize] is the number of
 * characters a formatter inserts instead when it writes the space into the text.
 */
class ThousandDelimiterSpan : ReplacementSpan() {
    val tokenSize: Int = 1

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) paint.getFontMetricsInt(fm)
        val digits = if (text == null) 0f else paint.measureText(text, start, end)
        return (digits + paint.measureText(" ")).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text != null) canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}

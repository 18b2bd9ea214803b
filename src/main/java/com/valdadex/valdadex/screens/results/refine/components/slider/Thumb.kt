/*
 * Draws a slider thumb as a bordered oval with two short vertical lines at its centre, and holds
 * the thumb's value, track position and selection flags for the slider that owns it. The owner
 * passes fresh bounds to draw on every frame. draw first resizes the border oval, then insets the
 * inner oval from those bounds, then places the lines from the border's new bounds, so the lines
 * always follow the last drawn position. isSelected sets the line colour, while
 * setInnerDrawableSelected sets the inner fill colour.
 */
package com.valdadex.valdadex.screens.results.refine.components.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

import com.valdadex.valdadex.R
import app.extensions.toColorInt

import kotlin.math.abs

/**
 * Custom slider thumb
 * @param radius radius of a thumb (drawable)
 * @param value of a thumb (drawable)
 * @param position position on a track
 */
class Thumb(
    context: Context,

    private val radius: Int,

    private var value: Int,

    private var position: Float
) {

    private val thumbInnerBackground = R.color.thumbInnerBackground.toColorInt(context)

    private val thumbInnerBackgroundSelected = R.color.thumbInnerBackgroundSelected.toColorInt(context)

    private val thumbInnerDrawableBackground = R.color.thumbInnerDrawableBackground.toColorInt(context)

    private val thumbInnerDrawableBackgroundSelected = R.color.thumbInnerDrawableBackgroundSelected.toColorInt(context)

    private val thumbDrawable = ShapeDrawable(OvalShape())

    /**
     * Half the height of each centre line, as 17% of the radius: with radius 40 it is 6.8 px, so
     * each line is 13.6 px tall.
     */
    private val halfLineHeight = radius * 0.17f

    /**
     * Horizontal offset of each line from the centre, as 5% of the radius: with radius 40 the
     * lines sit 2 px either side, 4 px apart.
     */
    private val gap = radius * 0.05f

    /**
     * Pixel inset of the inner oval; draw applies it on all four sides.
     */
    private val thumbInnerDrawableMargin = 3

    private val thumbInnerDrawable = ShapeDrawable(OvalShape())

    /**
     * Define if a thumb is selected (onTouch event) or not
     */
    var setInnerDrawableSelected: Boolean
        get() = false
        set(value) {
            // The setter only recolours the inner oval's paint; the flag is not stored.
            thumbInnerDrawable.paint.color = when(value) {
                true -> thumbInnerBackgroundSelected
                false -> thumbInnerBackground
            }
        }

    var isSelected: Boolean = false
        set(value) {
            field = value
        }

    var isTouched: Boolean = false

    fun getPosition() = position

    fun getRadius() = radius

    fun getValue() = value

    fun setPosition(value: Float) {
        position = value
    }

    fun setValue(value: Int) {
        value.also { this.value = it }
    }

    init {
        thumbDrawable.paint.color = R.color.thumbBorder.toColorInt(context)
        // Before the first draw, the border occupies a radius-by-radius square at the origin, so
        // radius acts here as the full width rather than half of it.
        thumbDrawable.setBounds(
            0,
            0,
            radius,
            radius
        )
        //Inner circle
        thumbInnerDrawable.paint.color = thumbInnerBackground
        thumbInnerDrawable.setBounds(
            0,
            0,
            radius - thumbInnerDrawableMargin,
            radius - thumbInnerDrawableMargin
        )
    }

    /**
     * Returns the border's live bounds, which match the most recent draw call.
     */
    fun getBounds(): Rect = thumbDrawable.bounds

    fun draw(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        // A negative left is clamped to 0 and its overshoot added to the right, so the width is
        // kept: left -5 and right 35 give bounds 0 to 40.
        val currentRight = if (left < 0) right + abs(left) else right
        //Border
        thumbDrawable.setBounds(
            if (left < 0) 0 else left,
            top,
            currentRight,
            bottom
        )
        thumbDrawable.draw(canvas)
        //Inner circle
        thumbInnerDrawable.setBounds(
            if (left < 0) 0 + thumbInnerDrawableMargin else left + thumbInnerDrawableMargin,
            top + thumbInnerDrawableMargin,
            currentRight - thumbInnerDrawableMargin,
            bottom - thumbInnerDrawableMargin
        )
        thumbInnerDrawable.draw(canvas)
        //Lines
        drawInnerLines(canvas)
    }

    private fun drawInnerLines(canvas: Canvas) {
        val drawableBounds = thumbDrawable.bounds

        val x = drawableBounds.exactCenterX()
        val y1 = drawableBounds.exactCenterY() - halfLineHeight
        val y2 = drawableBounds.exactCenterY() + halfLineHeight

        val paint = Paint().apply {
            // A new Paint is built on every draw, so a change to isSelected shows on the next
            // frame.
            color = if (isSelected) thumbInnerDrawableBackgroundSelected  else thumbInnerDrawableBackground
            style = Paint.Style.FILL
            strokeWidth = 4f
            isAntiAlias = true
            isDither = true
        }

        // Draws two vertical lines placed symmetrically around the horizontal centre.
        canvas.drawLine( x - gap, y1,  x - gap,  y2, paint )
        canvas.drawLine( x + gap, y1,  x + gap,  y2, paint )
    }

}

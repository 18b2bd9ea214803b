/*
 * A horizontal two-thumb range slider view that maps pixel positions to values on a logarithmic
 * scale from 0 to 5000, with the middle of the bar standing for 175. Each SliderThumb holds both a
 * value (setPosition/getPosition) and a pixel progress. valueToPosition and positionToValue
 * convert between the two using viewWidth, which is 0 until onMeasure runs. Touch drags and
 * setRange update a thumb, redraw, and report both thumb values to the OnRangeChangedListener.
 */
package com.valdadex.valdadex.screens.results.refine.components.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.core.DisplayUtils
import range.SliderThumb
import theme.Colors
import util.DensityUtils
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

class RangeBar(context: Context, attributeSet: AttributeSet?): View(context, attributeSet) {
    private var minValue = 0
    private var maxValue = 0
    private var barHeight = 0
    private var viewWidth = 0
    private var thumbOffset = 0
    private var rightLimit = 0
    private var selectedColor = 0
    private var barColor = 0

    private lateinit var barPaint: Paint

    private lateinit var leftThumb: SliderThumb
    private lateinit var rightThumb: SliderThumb

    private var listener: OnRangeChangedListener? = null

    private var disabled = false
    private var leftPressed = false
    private var rightPressed = false
    /**
     * Subtracted from the measured width to get viewWidth, and also shifts the start of the
     * background track.
     */
    private val thumbPadding = 75
    private val maxRange = 5000.0
    private val midPoint = 175.0
    /**
     * These constants make value = scale * (e^(exponent * d) - 1) pass through 175 at d = 0.5 and
     * 5000 at d = 1: scale = 30625 / 4650 ≈ 6.59 and exponent = ln(760.2) ≈ 6.63.
     */
    private val scale = midPoint.pow(2) / (maxRange - 2 * midPoint)
    private val exponent = ln(maxRange / scale + 1)

    /**
     * Recomputes each thumb's pixel progress from its stored value, so the selected values are
     * kept when the width changes.
     */
    private fun updateThumbPositions() {
        viewWidth = measuredWidth - thumbPadding
        rightLimit = viewWidth

        rightThumb.progress = valueToPosition(rightThumb.getPosition())
        leftThumb.progress = valueToPosition(leftThumb.getPosition())

        invalidate()
    }

    private fun initRange(minValue: Int, maxValue: Int) {
        barPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
        }

        this.minValue = minValue
        this.maxValue = maxValue

        barHeight = DensityUtils.DensityConverter.dpToPx(3f)
        val thumbSize = DisplayUtils.dpToPx(30)

        // viewWidth is still 0 here, so valueToPosition returns 0 and both thumbs start at pixel 0
        // until updateThumbPositions runs.
        leftThumb = SliderThumb(this.context, thumbSize, this.minValue, valueToPosition(this.minValue))
        rightThumb = SliderThumb(this.context, thumbSize, this.maxValue, valueToPosition(this.maxValue))
        // Also 0 at this point; updateThumbPositions resets it to viewWidth.
        rightLimit = valueToPosition(this.maxValue).toInt()

        barColor = ResourcesCompat.getColor(
            resources,
            Colors.barBackground,
            context.theme
        )
        selectedColor = ResourcesCompat.getColor(
            resources,
            Colors.barSelected,
            context.theme
        )

        // Makes sure onDraw is called for this view.
        setWillNotDraw(false)
    }

    // Maps a position on the bar to a value on a logarithmic scale, rounded to steps of 5 or 50
    private fun positionToValue(position: Double): Int {
        // Example: d = 0.75 gives about 6.59 * (144.75 - 1) ≈ 947, which the integer division then
        // floors to 945; 1234 would floor to 1200.
        val d = position / viewWidth
        var ret = (scale * exp(exponent * d) - scale).roundToInt()
        when {
            ret > 1000 -> ret = ret / 50 * 50
            ret > 100 -> ret = ret / 5 * 5
        }
        return ret
    }

    private fun valueToPosition(value: Int): Float {
        // Values at or above maxRange pin to the bar end, and values at or below 0 pin to
        // position 0.
        if (value >= maxRange) return viewWidth * 1f
        if (value <= 0) return 0f
        // Inverse of positionToValue, so 175 lands at half of viewWidth and 5000 at viewWidth.
        val result = ln(value / scale + 1) / exponent
        return viewWidth * result.toFloat()
    }

    /**
     * Values are neither clamped nor ordered here, and the listener is notified just as it would
     * be for a drag.
     */
    fun setRange(from: Int, to: Int) {
        leftThumb.setPosition(from)
        leftThumb.progress = valueToPosition(from)
        rightThumb.setPosition(to)
        rightThumb.progress = valueToPosition(to)

        invalidate()
        listener?.onRangeChanged(leftThumb.getPosition(), rightThumb.getPosition())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // bars
        barPaint.color = barColor
        barPaint.strokeWidth = barHeight.toFloat()
        // The unselected track runs from thumbPadding to viewWidth along the vertical middle of
        // the view.
        canvas.drawLine(
            (thumbOffset + thumbPadding).toFloat(),
            height / 2f,
            (viewWidth - thumbOffset).toFloat(),
            height / 2f,
            barPaint
        )

        barPaint.color = selectedColor
        // find thumbs
        val leftProgress: Float = leftThumb.progress
        val rightProgress: Float = rightThumb.progress
        // The selected segment is drawn over the track, between the two thumb centres.
        canvas.drawLine(
            leftProgress + thumbOffset,
            height / 2f,
            rightProgress - thumbOffset,
            height / 2f,
            barPaint
        )

        leftThumb.selected = leftPressed
        // Each thumb is a square of its size centred on its progress and on the vertical middle.
        leftThumb.draw(
            canvas,
            leftProgress.toInt() - leftThumb.size / 2,
            height / 2 - leftThumb.size / 2,
            leftProgress.toInt() + leftThumb.size / 2,
            height / 2 + leftThumb.size / 2
        )
        rightThumb.selected = rightPressed
        rightThumb.draw(
            canvas,
            rightProgress.toInt() - rightThumb.size / 2,
            height / 2 - rightThumb.size / 2,
            rightProgress.toInt() + rightThumb.size / 2,
            height / 2 + rightThumb.size / 2
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        var height: Int
        // EXACTLY uses the given height, AT_MOST caps it at barHeight, and UNSPECIFIED uses
        // barHeight; the width is always taken from the spec size.
        height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST -> Math.min(
                barHeight,
                MeasureSpec.getSize(heightMeasureSpec)
            )
            else -> barHeight
        }
        setMeasuredDimension(width, height)

        // A width change calls updateThumbPositions, which then sets viewWidth to the measured
        // width minus thumbPadding.
        if (width != viewWidth) {
            viewWidth = width
            updateThumbPositions()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (disabled) return false
        // Stops a scrolling parent from taking over the gesture while a thumb is dragged.
        parent?.requestDisallowInterceptTouchEvent(true)

        val x = event.x.toInt()
        val y = event.y.toInt()

        val xPressed: Boolean

        var leftBounds = leftThumb.bounds
        val rightBounds = rightThumb.bounds

        val rect = Rect()
        getLocalVisibleRect(rect)
        // Widens the left thumb's hit box by 10 px on every side.
        leftBounds.inset(-10, -10)

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // The left thumb is checked first, so it wins when both boxes are hit. A thumb
                // that is already active keeps following the finger outside its box. It may only
                // move while x stays at least a quarter of a thumb size left of the right thumb,
                // so the thumbs cannot cross.
                xPressed = if ((leftThumb.active || leftBounds.contains(x, y)) && x.toFloat() <= rightThumb.progress - (rightThumb.size / 4f)) {
                    if (x >= 0) {
                        leftThumb.setPosition(positionToValue(x.toDouble()))
                        leftThumb.progress = x.toFloat()
                    } else {
                        // Dragging past the left edge pins the thumb to minValue.
                        leftThumb.setPosition(minValue)
                        leftThumb.progress = valueToPosition(minValue)
                    }

                    leftThumb.active = true

                    invalidate()
                    listener?.onRangeChanged(leftThumb.getPosition(), rightThumb.getPosition())
                    true
                } else if ((rightThumb.active || rightBounds.contains(x, y)) && x.toFloat() >= leftThumb.progress + (leftThumb.size / 4f)) {
                    if (x <= rightLimit) {
                        rightThumb.setPosition(positionToValue(x.toDouble()))
                        rightThumb.progress = x.toFloat()
                    } else {
                        // Dragging past rightLimit pins the thumb to maxValue.
                        rightThumb.setPosition(maxValue)
                        rightThumb.progress = valueToPosition(maxValue)
                    }

                    rightThumb.active = true

                    invalidate()
                    listener?.onRangeChanged(leftThumb.getPosition(), rightThumb.getPosition())
                    true
                } else {
                    false
                }
            }

            // A press only marks the thumb under the finger as active; its position changes on
            // MOVE or UP.
            MotionEvent.ACTION_DOWN -> {
                if (leftBounds.contains(x, y)) {
                    leftThumb.active = true
                    xPressed = true
                } else if (rightBounds.contains(x, y)) {
                    rightThumb.active = true
                    xPressed = true
                } else {
                    xPressed = false
                }
            }

            MotionEvent.ACTION_UP -> {
                run {
                    // The final position is applied only when the release is inside 0..rightLimit,
                    // using the same no-crossing rule as MOVE.
                    if (x >= 0 && x <= rightLimit) {
                        if ((leftThumb.active || leftBounds.contains(x, y)) && x.toFloat() <= rightThumb.progress - (rightThumb.size / 4f)) {
                            leftThumb.setPosition(positionToValue(x.toDouble()))
                            leftThumb.progress = x.toFloat()
                            invalidate()
                            listener?.onRangeChanged(leftThumb.getPosition(), rightThumb.getPosition())
                        } else if ((rightThumb.active || rightBounds.contains(x, y)) && x.toFloat() >= leftThumb.progress + (leftThumb.size / 4f)) {
                            rightThumb.setPosition(positionToValue(x.toDouble()))
                            rightThumb.progress = x.toFloat()
                            invalidate()
                            listener?.onRangeChanged(leftThumb.getPosition(), rightThumb.getPosition())
                        }
                    }
                }
                // Clearing both flags means the next gesture has to start on a thumb again.
                rightThumb.active = false
                leftThumb.active = false
                xPressed = true
            }

            MotionEvent.ACTION_CANCEL -> {
                rightThumb.active = false
                leftThumb.active = false
                xPressed = true
            }

            else -> xPressed = false
        }

        // Returning true for handled actions keeps the rest of the gesture coming to this view.
        return super.onTouchEvent(event) || xPressed
    }

    init {
        // The init block runs after the property initializers above, so scale and exponent are
        // already set; the range is 0 to 5000.
        initRange(0, maxRange.toInt())
    }

    /**
     * Only sets the flag that onTouchEvent checks; super.setEnabled is not called.
     */
    override fun setEnabled(enabled: Boolean) {
        disabled = !enabled
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    /**
     * Receives the left thumb value first and the right thumb value second.
     */
    interface OnRangeChangedListener {
        fun onRangeChanged(minValue: Int, maxValue: Int)
    }
}

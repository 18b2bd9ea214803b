/*
 * Draws a horizontal zoom slider and turns drags of its thumb into whole steps between a minimum
 * and maximum. onMeasure stores the width, which the progress setter and onLayout use to map a
 * step to a thumb pixel position; touch handling maps the other way, from finger x to step. setup,
 * run from init, creates the thumb and derives range from max minus min. Step changes and drag
 * ends go to SliderEventListener.
 */
package com.valdadex.valdadex.screens.results.refine.components.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import util.DensityUtils
import app.resources2.ResourceIdsMain
import app.core.DisplayUtils
import graphics.PaintFactory
import range.SliderThumb
import kotlin.math.floor

/**
 * A horizontal slider for adjusting zoom.
 */
class MapZoomSlider(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {
    private val progressColor: Int = ResourcesCompat.getColor(resources, ResourceIdsMain.sliderProgressColor, context.theme)
    private val trackColor: Int = ResourcesCompat.getColor(resources, ResourceIdsMain.sliderTrackColor, context.theme)

    private val paint = PaintFactory.createStrokePaint(3)

    private var thumb: SliderThumb? = null
    private var eventListener: SliderEventListener? = null

    private var measuredWidth = 0

    private var touchDisabled = false

    // Slider range inputs (default 0 to 100)
    private var minValue = 0
    private var maxValue = 100

    /**
     * Number of steps, maxValue minus minValue, set by setup.
     */
    var range = 1 // Slider steps

    private var thumbSelected = false

    var progress: Int = 0 // Will be remapped via the thumb when [measuredWidth] is available.
        set(value) {
            field = value
            // Maps the step to pixels, progress / range × width: step 25 of 100 on a 400 px view
            // puts the thumb at x 100. Before measurement the width is 0, so onLayout reapplies
            // this.
            thumb?.progress = (progress / range.toFloat()) * measuredWidth
        }

    init {
        // Defaults to range 0 to 100 at step 0; calling setup again replaces the thumb and range.
        setup(
            minValue = minValue,
            maxValue = 100,
            currentZoomScaleValue = progress,
        )
    }

    /**
     * Setup the range.
     */
    fun setup(
        minValue: Int,
        maxValue: Int,
        currentZoomScaleValue: Int,
    ) {
        paint.strokeCap = Paint.Cap.ROUND

        this.minValue = minValue
        this.maxValue = maxValue

        range = this.maxValue - this.minValue

        thumb =
            SliderThumb(
                context = context,
                size = DisplayUtils.dpToPx(30),
                position = currentZoomScaleValue,
                progress = currentZoomScaleValue.toFloat(),
            )

        // Lets onDraw run even without a background.
        setWillNotDraw(false)
    }

    /**
     * True from a press on the thumb until the ACTION_UP that ends the drag.
     */
    public fun isDragging(): Boolean {
        return thumb?.active == true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = trackColor
        // Draws the full track, then the progress colour over it from the thumb to the right end,
        // both inset by SIDE_PADDING.
        canvas.drawLine(SIDE_PADDING.toFloat(), height / 2f, canvas.width.toFloat() - SIDE_PADDING, height / 2F, paint)
        paint.color = progressColor

        val x = thumb?.progress ?: 0f
        canvas.drawLine(
            x + SIDE_PADDING,
            height / 2f,
            canvas.width.toFloat() - SIDE_PADDING,
            height / 2f,
            paint,
        )

        val halfSide = ((thumb?.size ?: 0) / 2)
        var thumbLeft = (x.toInt() - halfSide)
        var thumbRight = (x.toInt() + halfSide)
        // Keeps the thumb inside the right edge: width 400, half-size 30 and x 390 give 360..420,
        // so it shifts 20 left to 340..400.
        val lastPoint = thumbRight - width
        if (lastPoint > 0) {
            thumbLeft -= lastPoint
            thumbRight = width
        }

        thumb?.draw(
            canvas = canvas,
            left = thumbLeft,
            top = (height / 2 - halfSide),
            right = thumbRight,
            bottom = (height / 2 + halfSide),
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        thumb?.progress = (progress / range.toFloat()) * measuredWidth
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        measuredWidth = super.getMeasuredWidth()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchDisabled) return super.onTouchEvent(event)

        // Keeps parent views from intercepting the gesture while the slider handles it.
        parent?.requestDisallowInterceptTouchEvent(true)

        val x = event.x.toInt()
        val y = event.y.toInt()
        var processed = false
        val rect = thumb?.bounds
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A drag only starts when the press lands inside the thumb's bounds.
                if (rect?.contains(x, y) == true) {
                    thumb?.active = true
                    processed = true
                }
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Positions outside the view width leave thumb and progress unchanged.
                if (x < 0 || x >= measuredWidth) {
                    processed = false
                } else if (thumb?.active == true || rect?.contains(x, y) == true) {
                    thumb?.active = event.actionMasked != MotionEvent.ACTION_UP
                    thumb?.progress = x.toFloat()

                    // Step = floor(x / width × range): x 199 on a 400 px view with range 100 gives
                    // 49.75, so 49.
                    val newProgress = floor(((x / measuredWidth.toFloat()) * range).toDouble()).toInt()

                    // Only real step changes are reported; fraction is the step over maxValue
                    // minus minValue, e.g. 49 / 100 = 0.49.
                    if (eventListener != null) {
                        if (newProgress != progress) {
                            eventListener?.onProgressChanged(newProgress, newProgress / (maxValue - minValue).toFloat())
                        }
                    }
                    // The setter then snaps the thumb from the raw finger x to the step's
                    // position, 49 / 100 × 400 = 196.
                    progress = newProgress

                    invalidate()

                    processed = true
                }

                when (event.actionMasked) {
                    // Tracking stops on every ACTION_UP, even one outside the view or away from
                    // the thumb.
                    MotionEvent.ACTION_UP -> {
                        eventListener?.onTrackingStopped()
                        thumb?.active = false
                        invalidate()
                    }
                    else -> {}
                }
            }
            else -> {
                processed = false
            }
        }

        return super.onTouchEvent(event) || processed
    }

    fun setEventListener(eventListener: SliderEventListener?) {
        this.eventListener = eventListener
    }

    /**
     * Recolours the thumb for the selected state and redraws.
     */
    fun setThumbSelected(isThumbSelected: Boolean) {
        this.thumbSelected = isThumbSelected
        thumb?.updateThumbColor(thumbSelected)
        thumb?.selected = isThumbSelected
        invalidate()
    }

    /**
     * Callback to send events for progress changes.
     */
    interface SliderEventListener {
        fun onProgressChanged(
            newProgress: Int,
            fraction: Float,
        )

        /**
         * Called for each ACTION_UP the slider handles while touch is enabled.
         */
        fun onTrackingStopped()
    }

    companion object {
        /**
         * Inset at both ends of the drawn lines, converted to pixels once.
         */
        private val SIDE_PADDING = DensityUtils.toPx(2f)
    }
}

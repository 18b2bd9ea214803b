/*
 * Draws the image, then masks it so only a horizontal gradient band stays visible, sweeping that
 * band top to bottom and back in a loop. startScan builds a ValueAnimator whose updates store
 * scanProgress and invalidate, and onDraw turns that progress into the band's position, with
 * reversed swapping the gradient colours for each direction. When a pass ends while running is
 * still true, the end listener starts the opposite pass. stopScan clears running before
 * cancelling, because a cancel also fires onAnimationEnd.
 */
package com.valdadex.valdadex.screens.imagesearch

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.resources2.R

class ScanningImageView @JvmOverloads constructor(context : Context, attrs : AttributeSet)
    : ImageView(context, attrs) {

    companion object

    private val startColor = ContextCompat.getColor(context, R.color.lower_row_trans1)
    private val endColor = ContextCompat.getColor(context, R.color.lower_j1)

    private var scanProgress = 0F
    private var reversed = false
    private var running = false

    private var animator : ValueAnimator? = null

    private fun setScanProgress(value : Float) {
        scanProgress = value
        invalidate()
    }

    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // A hardware layer gives the view its own offscreen buffer, so the DST_IN and CLEAR paints
        // in onDraw act on this view's pixels rather than on whatever lies behind it.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Each call replaces the stored animator. With reverse true, progress runs from 1 down to 0,
     * after a 400 ms delay and over 1000 ms.
     */
    fun startScan(reverse : Boolean = false) {
        running = true
        reversed = reverse
        val start = if (reverse) 1F else 0F
        val end = 1F - start

        animator = ValueAnimator.ofFloat(start, end).apply {
            addUpdateListener { setScanProgress(it.animatedValue as Float) }
            duration = 1000
            interpolator = LinearInterpolator()
            startDelay = 400
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation : Animator) = Unit
                override fun onAnimationEnd(animation : Animator) { if (running) startScan(!reverse) }
                override fun onAnimationCancel(animation : Animator) = Unit
                override fun onAnimationStart(animation : Animator) = Unit
            })
        }
    }

    fun stopScan() {
        running = false
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas : Canvas) {
        super.onDraw(canvas)

        if (isInEditMode) {
            return
        }

        val scanHeight = height / 2

        // The band travels the height plus its own height, so it starts fully above the view and
        // ends fully below it: with height 200, progress 0 gives startY -100 to endY 0, and
        // progress 0.5 gives 50 to 150.
        val y = ((height + scanHeight) * scanProgress)
        val startY = y - scanHeight
        val endY = startY + scanHeight

        val gradient = LinearGradient(0f, startY, 0f, endY,
            if (reversed) endColor else startColor,
            if (reversed) startColor else endColor,
            Shader.TileMode.CLAMP)

        gradientPaint.shader = gradient

        val gradientRect = Rect(0, startY.toInt(), width, endY.toInt())

        // Keep only the gradient band; clear everything above and below it
        canvas.drawRect(gradientRect, gradientPaint)
        canvas.drawRect(Rect(0, (startY - height).toInt(), width, startY.toInt()), clearPaint)
        canvas.drawRect(Rect(0, endY.toInt(), width, (endY + height).toInt()), clearPaint)
    }
}

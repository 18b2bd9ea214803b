/*
 * Draws a live indicator whose two wave images pulse in turn while the view is live, visible and
 * attached. A Runnable posted on a main-thread Handler recolours the waves every 300 ms and then
 * reposts itself, using counter to track the step. stopAnimation removes that runnable and resets
 * the counter. Visibility changes, window attach and detach, and the isLive setter each start or
 * stop the loop. startAnimation always stops first, so only one runnable is pending at a time.
 */
package com.valdadex.valdadex.screens.live.sections

import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewLiveIconBinding
import app.extensions.toColorInt

class LiveIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ViewLiveIconBinding.inflate(LayoutInflater.from(context), this)

    val waveOne = R.color.liveIcon1.toColorInt(context)
    val waveTwo = R.color.liveIcon2.toColorInt(context)
    val normal = R.color.liveIconNormal.toColorInt(context)
    var repeatHandler = Handler(Looper.getMainLooper())
    var repeatRunnable: Runnable? = null
    /**
     * Step counter that runs from 1 to 7; it is reset to 0 after step 7 and whenever the animation
     * stops.
     */
    var counter = 0

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // When not live, the waves are hidden and the isLive setter has already stopped the loop,
        // so visibility changes are ignored.
        if (!isLive) {
            return
        }
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isLive && visibility == VISIBLE) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Removing the pending callback stops the handler from repainting the waves after the view
        // leaves the window.
        stopAnimation()
        super.onDetachedFromWindow()
    }

    private fun startAnimation() {
        stopAnimation()
        // Cycles the wave colors over seven ticks of 300 ms
        repeatRunnable = object :
            Runnable {
            override fun run() {
                counter++

                val color1 = when (counter) {
                    2 -> waveOne
                    3 -> waveTwo
                    else -> normal
                }

                val color2 = when (counter) {
                    3 -> waveOne
                    4 -> waveTwo
                    else -> normal
                }

                binding.liveWave1.setColorFilter(color1, PorterDuff.Mode.SRC_IN)
                binding.liveWave2.setColorFilter(color2, PorterDuff.Mode.SRC_IN)
                if (counter == 7) {
                    counter = 0
                }

                repeatHandler.postDelayed(this, 300)
            }
        }

        repeatRunnable?.let {
            repeatHandler.post(it)
        }
    }

    private fun stopAnimation() {
        repeatRunnable?.let { repeatHandler.removeCallbacks(it); repeatRunnable = null }
        counter = 0
    }

    /**
     * The initial value true does not run this setter, so the starting visibility of the default
     * and live images comes from the layout until isLive is assigned.
     */
    var isLive: Boolean = true
        set(value) {
            field = value
            binding.liveDefault.isVisible = !field
            binding.liveCircle.isVisible = field
            binding.liveWave1.isVisible = field
            binding.liveWave2.isVisible = field
            // Stopping before the possible restart means that toggling isLive repeatedly never
            // leaves two loops posted.
            stopAnimation()
            if (isLive) {
                startAnimation()
            }
        }
}

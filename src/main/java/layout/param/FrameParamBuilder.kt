/*
 * Sets child gravity on frame layout params in chained calls; each call replaces the gravity, so
 * the last call wins.
 */
package layout.param

import android.view.Gravity
import android.widget.FrameLayout

class FrameParamBuilder(private val frameParams: FrameLayout.LayoutParams): MarginParamBuilder<FrameParamBuilder>(frameParams) {
    fun center() = apply {
        frameParams.gravity = Gravity.CENTER
    }

    fun centerHorizontal() = apply {
        frameParams.gravity = Gravity.CENTER_HORIZONTAL
    }
}

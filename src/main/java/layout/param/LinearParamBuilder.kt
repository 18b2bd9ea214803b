/*
 * Sets gravity and weight on linear layout params in chained calls, alongside the inherited margin
 * calls; each gravity call replaces the previous one.
 */
package layout.param

import android.view.Gravity
import android.widget.LinearLayout

class LinearParamBuilder(private val linearParams: LinearLayout.LayoutParams) : MarginParamBuilder<LinearParamBuilder>(linearParams) {
    fun alignRight() = apply {
        linearParams.gravity = Gravity.RIGHT
    }

    fun centerHorizontal() = apply {
        linearParams.gravity = Gravity.CENTER_HORIZONTAL
    }

    fun centerVertical() = apply {
        linearParams.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Width is set to 0 so that the weight, not a measured width, sizes the child horizontally.
     */
    fun setWeight(weight: Float) = apply {
        with(linearParams) {
            width = 0
            this.weight = weight
        }
    }
}

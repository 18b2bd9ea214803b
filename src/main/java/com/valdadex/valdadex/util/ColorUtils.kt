/*
 * Mixes two colours per channel, weighting color1 by ratio and color2 by 1 - ratio. For example,
 * with ratio 0.25, red channels of 200 and 0 blend to 50.
 */
package com.valdadex.valdadex.util

import android.graphics.Color

class ColorUtils {
    companion object {
        @JvmStatic
        fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
            val inverseRatio = 1f - ratio
            // Color.rgb makes the result fully opaque, so both inputs' alpha is dropped.
            return Color.rgb(
                    (Color.red(color1) * ratio + Color.red(color2) * inverseRatio).toInt(),
                    (Color.green(color1) * ratio + Color.green(color2) * inverseRatio).toInt(),
                    (Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio).toInt()
            )
        }
    }
}

/*
 * Converts between dp and pixels using the system display density, which is read again on every
 * call. Every dpToPx, toPx and convert overload, in the object and in DensityConverter, ends in
 * the one Float conversion, so they all round the same way.
 */
package util

import android.content.res.Resources
import android.view.View
import kotlin.math.roundToInt
import app.extensions.pxToDp

/** Conversions between dp and pixels at the device's display density. */
object DensityUtils {
    private val density: Float get() = Resources.getSystem().displayMetrics.density

    /** The converter as an object; `DensityUtils.converter` and `DensityUtils.DensityConverter` are the same. */
    object DensityConverter {
        /**
         * roundToInt rounds to the nearest pixel: 3 dp at density 2.625 is 7.875, which gives 8.
         */
        fun dpToPx(dp: Float): Int = (dp * density).roundToInt()
        fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())
        fun toPx(dp: Int): Int = dpToPx(dp.toFloat())
        fun toPx(dp: Float): Int = dpToPx(dp)
        /**
         * There is no rounding here; the result is a fractional dp.
         */
        fun pxToDp(px: Int): Float = px / density
        fun convert(dp: Int): Int = dpToPx(dp.toFloat())
        fun convert(dp: Float): Int = dpToPx(dp)
    }

    @JvmField
    val converter = DensityConverter

    fun dpToPx(dp: Float): Int = DensityConverter.dpToPx(dp)
    fun dpToPx(dp: Int): Int = DensityConverter.dpToPx(dp)
    fun dpToPixels(dp: Float): Int = DensityConverter.dpToPx(dp)
    fun convertDpToPx(dp: Float): Int = DensityConverter.dpToPx(dp)
    fun toPx(dp: Int): Int = DensityConverter.toPx(dp)
    fun toPx(dp: Float): Int = DensityConverter.toPx(dp)
    /**
     * Unlike dpToPx, this keeps the unrounded Float: 3f at density 2.625 gives 7.875.
     */
    fun dp(dp: Float): Float = dp * density
    fun generateViewId(): Int = View.generateViewId()
}

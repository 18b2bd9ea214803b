package density

import android.content.res.Resources
import android.view.View
import kotlin.math.roundToInt

/** Converts dp to pixels at the density of the display the app's views were last laid out on. */
object DensityConverter {
    private var density: Float = Resources.getSystem().displayMetrics.density

    /** Takes the density from [view]'s resources for the conversions that follow. */
    fun convert(view: View) {
        density = view.resources.displayMetrics.density
    }

    fun dpToPx(dp: Float): Int = (dp * density).roundToInt()
}

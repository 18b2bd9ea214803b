package util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

object ColorUtil {
    /** The colour resolved through the context's theme, so night variants apply. */
    @ColorInt
    fun getColor(@ColorRes colorRes: Int, context: Context): Int =
        ResourcesCompat.getColor(context.resources, colorRes, context.theme)
}

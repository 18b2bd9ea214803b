package app.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kotlin.math.abs
import kotlin.math.log10

fun thumbnailKey(id: Int): String = "${id}_thumbnail"

/**
 * Converts pixel value to Dp in density independent pixel
 */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts density independent pixel to pixel
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Counts decimal digits ignoring sign: 0 gives 1, -450 gives 3.
 */
val Int.digitCount get() = if(this == 0) 1 else 1 + log10(abs(this.toDouble())).toInt()

/**
 * Returns null when other is null instead of requiring a non-null operand.
 */
operator fun Int.minus(other: Int?): Int? {
	return other?.let {
		this - it
	}
}

/**
 * Converts a color resource ID to its hex representation
 * @param context The context to use for accessing resources
 * @return String in format "#RRGGBB"
 */
fun Int.toColorHex(context: Context?): String {
    return context?.let {
        val colorInt = ContextCompat.getColor(context, this)
        // Masking drops alpha, so 0xFF336699 formats as #336699.
        String.format("#%06x", 0xFFFFFF and colorInt)
    } ?: run {
        Log.e("IntExt", "Context for toColorHex() is null")
        ""
    }
}

/**
 * Converts a color resource ID to an integer color value
 * @param context The context to use for accessing resources
 * @return Integer color value
 */
fun Int.toColorInt(context: Context?): Int {
    return context?.let {
        ResourcesCompat.getColor(context.resources, this, context.theme)
    } ?: run {
        Log.e("IntExt", "Context for toColorInt() is null")
        // White is returned when no context is available.
        Color.WHITE
    }
}

/**
 * Converts a drawable resource ID to a drawable
 * @param context The context to use for accessing resources
 * @return Drawable or null
 */
fun Int.toDrawableRes(context: Context?): Drawable? {
    return if(context == null) {
        Log.e("IntExt", "Context for toDrawableRes() is null")
        null
    } else {
        ResourcesCompat.getDrawable(context.resources, this, context.theme)
    }
}

/** Groups of three digits from the right: 1234567 becomes 1 234 567. */
val Int.spacedDigits get() = toLong().spacedDigits()

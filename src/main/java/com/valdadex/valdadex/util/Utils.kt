package com.valdadex.valdadex.util

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import androidx.core.text.HtmlCompat
import kotlin.math.roundToInt

/** Small helpers for text, sizes and colors. */
object Utils {
    /** A click listener that does nothing, set on a view so that clicks do not reach the views below. */
    @JvmField
    val CLICK_ABSORBER = View.OnClickListener { }

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** The text of an HTML fragment without its tags. */
    @JvmStatic
    fun stripHtml(html: String?): String =
        if (html == null) "" else HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

    @JvmStatic
    fun removeWhitespaces(text: String?): String = text?.filterNot { it.isWhitespace() } ?: ""

    /** A Swedish postcode in its written form, "123 45"; other input is returned unchanged. */
    @JvmStatic
    fun formatZipCode(zip: String?): String {
        val digits = removeWhitespaces(zip)
        return if (digits.length == 5 && digits.all { it.isDigit() }) digits.substring(0, 3) + " " + digits.substring(3) else zip ?: ""
    }

    /** [color] with its alpha scaled by [factor] (0..1). */
    @JvmStatic
    fun adjustAlpha(color: Int, factor: Float): Int =
        Color.argb((Color.alpha(color) * factor).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
}
